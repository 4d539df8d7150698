/*
 * Posts to /activation the app's versionName and the Settings.Secure ANDROID_ID. BaseRequest.post
 * then adds the caller's params and the package name.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's activation: package, version and device id.
 */
public class ActivationRequest extends BaseRequest {

    public ActivationRequest(Context context) {
        super(context);
    }

    public void requestMethod(Map<String, String> params, OnHttpResponseListener listener) {
        Map<String, Object> fields = new HashMap<>();
        try {
            // If the package is not found, the "version" key is left out rather than sent empty,
            // and the request still goes out.
            fields.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            MyLog.hsgLog().e("读取版本失败; " + e);
        }
        fields.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        // params are merged after these two fields, so a param named "version" or "deviceId"
        // replaces them.
        post("/activation", fields, params, listener);
    }
}
