// Stand-in for TopOn's ad SDK (not the real SDK): banner view that "loads" on the main looper and draws a plain "AD" placeholder.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * Never reports a click, close or auto-refresh, which the TopOn banner does. A load fails only
 * when ATSDK.loadError gives a reason, and no network request is made.
 */
public class ATBannerView extends FrameLayout {
    private static final String TAG = "ATBannerView";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String unitId;
    private ATBannerListener listener;
    private boolean loaded;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String why = ATSDK.loadError(unitId);
        Log.d(TAG, "loadAd " + unitId + (why == null ? "" : " fails: " + why));
        mainHandler.post(() -> {
            if (why != null) {
                if (listener != null) listener.onBannerFailed(new AdError(why));
                return;
            }
            if (!loaded) {
                loaded = true;
                setBackgroundColor(Color.DKGRAY);
                TextView label = new TextView(getContext());
                label.setText("AD");
                label.setTextColor(Color.WHITE);
                label.setGravity(Gravity.CENTER);
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (listener != null) listener.onBannerLoaded();
            if (isAttachedToWindow()) reportShow();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) reportShow();
    }

    private void reportShow() {
        Log.d(TAG, "show " + unitId);
        if (listener != null) listener.onBannerShow(new ATAdInfo());
    }
}
