// Stand-in for TopOn's ad SDK (not the real SDK): native ad loader that "loads" on the main looper and hands each ad out once.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class ATNative {
    private static final String TAG = "ATNative";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        String why = ATSDK.loadError(placementId);
        Log.d(TAG, "makeAdRequest " + placementId + (why == null ? "" : " fails: " + why));
        mainHandler.post(() -> {
            if (why == null) {
                loadedAd = new NativeAd(new CustomNativeAd("Ad " + placementId, "Native ad for placement " + placementId));
                if (listener != null) listener.onNativeAdLoaded();
            } else if (listener != null) {
                listener.onNativeAdLoadFail(new AdError(why));
            }
        });
    }

    /** Returns the loaded ad once; null before a successful load and after it was handed out. */
    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
