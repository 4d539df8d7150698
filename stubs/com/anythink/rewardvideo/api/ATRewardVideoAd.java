// Stand-in for TopOn's ad SDK (not the real SDK): reward video that "loads" on the main looper and plays its events on show.
package com.anythink.rewardvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private static final String TAG = "ATRewardVideoAd";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        String why = ATSDK.loadError(placementId);
        Log.d(TAG, "load " + placementId + (why == null ? "" : " fails: " + why));
        mainHandler.post(() -> {
            if (why == null) {
                ready = true;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            } else if (listener != null) {
                listener.onRewardedVideoAdFailed(new AdError(why));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Play start, play end, reward and close all fire at once inside show(), before it returns,
     * unlike TopOn's SDK, where they follow the user watching a full-screen video.
     */
    public void show() {
        ATAdInfo info = new ATAdInfo();
        if (!ready) {
            Log.d(TAG, "show " + placementId + ": nothing loaded");
            if (listener != null) {
                listener.onRewardedVideoAdPlayFailed(new AdError("no ad is loaded for placement " + placementId), info);
            }
            return;
        }
        ready = false;
        Log.d(TAG, "show " + placementId);
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        }
    }
}
