/*
 * A single shared handler on the main looper. callbackResult posts each result rather than calling
 * it directly, so the game's callback runs on the main thread on a later turn of the looper, even
 * when called from the main thread; tests call idle() to let it run.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

/**
 * Hands results to the game's callbacks on the main thread.
 */
public class CommonHandler {

    private static CommonHandler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized CommonHandler getInstance() {
        if (instance == null) {
            instance = new CommonHandler();
        }
        return instance;
    }

    public void callbackResult(final OnCjmResultCallback callback, final OnCjmResultCallback.CJMCallbackEnum callbackEnum, final String msg) {
        // With a null callback, the result is logged by its enum value and then dropped.
        if (callback == null) {
            MyLog.hsgLog().i("callback is null; " + callbackEnum);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(callbackEnum, msg);
            }
        });
    }
}
