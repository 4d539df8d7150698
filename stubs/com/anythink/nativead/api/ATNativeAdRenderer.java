// Stand-in for TopOn's ad SDK (not the real SDK): renderer that builds and fills a native ad's view.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
