// Stand-in for TopOn's ad SDK (not the real SDK): interstitial that "loads" on the main looper and plays its events on show.
package com.anythink.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private static final String TAG = "ATInterstitial";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        String why = ATSDK.loadError(placementId);
        Log.d(TAG, "load " + placementId + (why == null ? "" : " fails: " + why));
        mainHandler.post(() -> {
            if (why == null) {
                ready = true;
                if (listener != null) listener.onInterstitialAdLoaded();
            } else if (listener != null) {
                listener.onInterstitialAdLoadFail(new AdError(why));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Show, video start, video end and close all fire at once inside show(), before it returns,
     * unlike TopOn's SDK, where they follow the user viewing a full-screen ad.
     */
    public void show() {
        if (!ready) {
            Log.d(TAG, "show " + placementId + ": nothing loaded");
            if (listener != null) {
                listener.onInterstitialAdVideoError(new AdError("no ad is loaded for placement " + placementId));
            }
            return;
        }
        ready = false;
        Log.d(TAG, "show " + placementId);
        if (listener != null) {
            ATAdInfo info = new ATAdInfo();
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
        }
    }
}
