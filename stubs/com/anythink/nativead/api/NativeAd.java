// Stand-in for TopOn's ad SDK (not the real SDK): a loaded native ad; reports impression once prepared and on screen.
package com.anythink.nativead.api;

import android.util.Log;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {
    private static final String TAG = "NativeAd";
    private final CustomNativeAd customNativeAd;
    private ATNativeAdView preparedView;
    private ATNativeEventListener listener;
    private boolean impressed;

    NativeAd(CustomNativeAd customNativeAd) {
        this.customNativeAd = customNativeAd;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<CustomNativeAd> renderer) {
        // The network firm id is always 0 here, whereas TopOn passes the id of the network that
        // filled the ad.
        View view = renderer.createView(adView.getContext(), 0);
        renderer.renderAdView(view, customNativeAd);
        adView.removeAllViews();
        adView.addView(view);
    }

    public void prepare(ATNativeAdView adView) {
        preparedView = adView;
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                maybeReportImpression();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        maybeReportImpression();
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
        maybeReportImpression();
    }

    private void maybeReportImpression() {
        if (impressed || listener == null || preparedView == null || !preparedView.isAttachedToWindow()) {
            return;
        }
        impressed = true;
        Log.d(TAG, "impression " + customNativeAd.getTitle());
        listener.onAdImpressed(preparedView, new ATAdInfo());
        // Video start follows every impression here, even for an ad without video. No click,
        // progress or video end is ever sent.
        listener.onAdVideoStart(preparedView);
    }
}
