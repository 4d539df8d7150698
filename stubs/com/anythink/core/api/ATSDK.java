// Stand-in for TopOn's ad SDK (not the real SDK): init entry point that remembers whether an app id and key were given.
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean initialised;
    private static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        initialised = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        Log.d(TAG, "init appId=" + appId + " initialised=" + initialised);
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
        Log.d(TAG, "setNetworkLogDebug " + debug);
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    /** Why a load for this placement fails, or null when it can succeed. */
    public static String loadError(String placementId) {
        return !initialised ? "ATSDK is not initialised with an app id and key"
                : TextUtils.isEmpty(placementId) ? "placement id is empty" : null;
    }

    /** True when the last init was given a non-empty app id and key. */
    public static boolean isInitialised() {
        return initialised;
    }
}
