// Stand-in for Reyun's tracking SDK (not the real SDK): records what it was given and logs each call.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";
    private static boolean debugMode;
    private static boolean initialised;
    private static String appKey;
    private static String channelId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
        Log.d(TAG, "setDebugMode " + debug);
    }

    public static void initWithKeyAndChannelId(Context context, String key, String channel) {
        appKey = key;
        channelId = channel;
        initialised = !TextUtils.isEmpty(key);
        Log.d(TAG, "initWithKeyAndChannelId appKey=" + key + " channelId=" + channel
                + " initialised=" + initialised + " debug=" + debugMode);
    }

    public static void exitSdk() {
        initialised = false;
        Log.d(TAG, "exitSdk");
    }

    /** True after an init with a non-empty app key and before exitSdk. */
    public static boolean isInitialised() {
        return initialised;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannelId() {
        return channelId;
    }
}
