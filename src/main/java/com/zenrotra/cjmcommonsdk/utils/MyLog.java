package com.zenrotra.cjmcommonsdk.utils;

import android.util.Log;

/**
 * The SDK's log, under one tag. Info lines are written only while logFlag is on.
 */
public class MyLog {

    public static boolean logFlag;

    private static final String TAG = "CJMCommonSDK";
    private static final MyLog LOG = new MyLog();

    public static MyLog hsgLog() {
        return LOG;
    }

    public void i(String msg) {
        if (logFlag) {
            Log.i(TAG, msg);
        }
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
