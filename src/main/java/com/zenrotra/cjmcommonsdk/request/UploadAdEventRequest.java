/*
 * A single shared instance posts ad events to /adEvent as {event, adType}. It passes no listener,
 * so a failed upload is only logged and callers never learn the result.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads ad events with their ad type: 1 reward video, 2 full-screen video, 3 banner.
 */
public class UploadAdEventRequest extends BaseRequest {

    /**
     * Created lazily on the first getInstance call; any context passed later is ignored.
     */
    private static UploadAdEventRequest instance;

    private UploadAdEventRequest(Context context) {
        super(context);
    }

    public static synchronized UploadAdEventRequest getInstance(Context context) {
        if (instance == null) {
            instance = new UploadAdEventRequest(context);
        }
        return instance;
    }

    public void loadAd(int adType) {
        upload("load", adType);
    }

    public void loadAdFail(int adType) {
        upload("loadFail", adType);
    }

    public void showAd(int adType) {
        upload("show", adType);
    }

    /**
     * Because each upload goes through BaseRequest's single thread, the server receives events in
     * the order these methods are called.
     */
    private void upload(String event, int adType) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("event", event);
        fields.put("adType", adType);
        post("/adEvent", fields, null, null);
    }
}
