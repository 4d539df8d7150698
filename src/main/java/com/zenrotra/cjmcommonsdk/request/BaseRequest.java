/*
 * Subclasses build a field map and call post. On the caller's thread, post merges the fields, the
 * params and the package name into one JSON body. A single shared worker thread then sends the
 * POST and reads the reply, and answer logs the outcome and posts it to the listener on the main
 * looper. All subclasses share the static executor and handler.
 */
package com.zenrotra.cjmcommonsdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a JSON body to the maker's server, whose base address is the manifest's
 * CJMCOMMON_SERVER_URL. The request runs off the main thread, in the order made; the answer (the
 * body of a 200 response) reaches the listener on the main thread.
 */
abstract class BaseRequest {

    /**
     * A single thread serves every subclass, so requests run one at a time in the order submitted,
     * and a slow one delays the ones behind it by up to 5 s to connect plus 5 s to read.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;

    BaseRequest(Context context) {
        // Only the application context is stored, so a request does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Sends the fields, the caller's params and the package name as one JSON object.
     */
    void post(String path, Map<String, Object> fields, Map<String, String> params, final OnHttpResponseListener listener) {
        // The manifest value is read on every call, and the path is appended to it as it is: the
        // base value followed by "/adEvent".
        final String url = CommonUtils.getMetaDataString(context, "CJMCOMMON_SERVER_URL") + path;
        if (params != null) {
            // Where keys clash, params overwrite fields, and "package" below overwrites both.
            fields.putAll(params);
        }
        fields.put("package", context.getPackageName());
        // The body is built here before the handoff, so later changes to the maps do not affect
        // what is sent.
        final JSONObject body = new JSONObject(fields);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    int code = connection.getResponseCode();
                    // Any status other than 200 counts as a failure, with a message such as "HTTP
                    // 500", and the body is not read.
                    if (code != HttpURLConnection.HTTP_OK) {
                        answer(listener, null, "HTTP " + code);
                        return;
                    }
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[1024];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            result.write(buffer, 0, n);
                        }
                    }
                    // The reply is decoded as UTF-8 and trimmed; an empty body gives "" to
                    // onSuccess.
                    answer(listener, result.toString("UTF-8").trim(), null);
                } catch (Exception e) {
                    // Any exception, including a timeout, an unreachable host or a malformed URL,
                    // reaches onFail as its toString().
                    answer(listener, null, e.toString());
                }
            }
        });
    }

    private void answer(final OnHttpResponseListener listener, final String result, final String failure) {
        // getClass() gives the subclass, so the line reads like "UploadAdEventRequest 成功; …". It
        // is written only while MyLog.logFlag is on.
        MyLog.hsgLog().i(getClass().getSimpleName() + (failure == null ? " 成功; " + result : " 失败; " + failure));
        // With no listener the outcome is only logged; UploadAdEventRequest always passes null.
        if (listener == null) {
            return;
        }
        // Posted to the main looper, so the listener runs on the main thread whichever thread the
        // request ran on.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail(failure);
                }
            }
        });
    }
}
