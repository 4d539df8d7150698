/*
 * Posts an empty field map to /adType, so the body holds only the caller's params and the package
 * name; the listener receives the server's reply text.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server which multi-video format to use: "1" full-screen, "2" native.
 */
public class AdTypeRequest extends BaseRequest {

    public AdTypeRequest(Context context) {
        super(context);
    }

    public void requestMethod(Map<String, String> params, OnHttpResponseListener listener) {
        post("/adType", new HashMap<String, Object>(), params, listener);
    }
}
