/*
 * Renders TopOn native ads without layout XML, in two steps that TopOn calls in order. createView
 * returns an empty white vertical LinearLayout, and renderAdView then fills that layout with the
 * title, the description, a 180 dp coloured placeholder and a skip button. The skip button looks
 * up the listener only when it is clicked, so the listener can be set or replaced after rendering.
 */
package com.zenrotra.channel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;

/**
 * Builds the native ad's view in code: title, text, a placeholder for its picture and a skip
 * button whose click goes to the listener set with setOnSkipClicklistener.
 */
public class UpArpuRender implements ATNativeAdRenderer<CustomNativeAd> {

    /**
     * Used to build every view here, in place of the context that TopOn passes to createView.
     */
    private final Context context;
    /**
     * May stay null; the skip button then does nothing when clicked.
     */
    private View.OnClickListener onSkipClickListener;

    public UpArpuRender(Context context) {
        this.context = context;
    }

    public void setOnSkipClicklistener(View.OnClickListener onSkipClickListener) {
        this.onSkipClickListener = onSkipClickListener;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // networkFirmId is ignored, so every ad network gets the same layout.
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        // The cast relies on the view coming from createView. Views are appended and nothing is
        // cleared first, so each render expects a fresh layout.
        LinearLayout layout = (LinearLayout) view;
        TextView title = new TextView(context);
        title.setText(ad.getTitle());
        title.setTextColor(Color.BLACK);
        layout.addView(title);
        TextView text = new TextView(context);
        text.setText(ad.getDescriptionText());
        text.setTextColor(Color.DKGRAY);
        layout.addView(text);
        // 广告图片占位
        View picture = new View(context);
        picture.setBackgroundColor(Color.rgb(66, 133, 244));
        // The height is converted from dp to pixels. At density 2.0, 180 dp gives (int)(360 + 0.5)
        // = 360 px; the width fills the layout.
        layout.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 180)));
        Button skip = new Button(context);
        skip.setText("跳过");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, not at render time, so a listener set after
                // rendering still gets the click.
                if (onSkipClickListener != null) {
                    onSkipClickListener.onClick(v);
                }
            }
        });
        layout.addView(skip);
    }
}
