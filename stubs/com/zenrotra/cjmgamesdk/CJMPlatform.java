// Stand-in for the cross-promotion GIF ad SDK (not the real SDK): shows a plain floating placeholder with the game's name.
package com.zenrotra.cjmgamesdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback.CJMCallbackEnum;
import com.zenrotra.cjmgamesdk.entity.AdParams;

import java.util.Arrays;

public class CJMPlatform {
    private static final String TAG = "CJMPlatform";
    private static final float BASE_WIDTH_DP = 80f;
    private static final float BASE_HEIGHT_DP = 100f;
    private static CJMPlatform instance;

    private Activity activity;
    private AdCJMResultCallback callback;
    private TextView floatView;
    private boolean logModel;

    public static synchronized CJMPlatform getInstance() {
        if (instance == null) {
            instance = new CJMPlatform();
        }
        return instance;
    }

    public void init(Activity activity, AdCJMResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
        report(CJMCallbackEnum.CJM_INIT_SUCCESS, "init success");
    }

    public void showGifAd(AdParams params) {
        if (activity == null) {
            report(CJMCallbackEnum.CJM_SHOWGIF_FAIL, "not initialised: call init first");
            return;
        }
        if (TextUtils.isEmpty(params.getAdId())) {
            report(CJMCallbackEnum.CJM_SHOWGIF_FAIL, "adId is empty");
            return;
        }
        int background;
        int textColor;
        try {
            background = Color.parseColor(params.getFloatColor());
            textColor = Color.parseColor(params.getGameNameTextColor());
        } catch (RuntimeException e) {
            // IllegalArgumentException for an unknown colour; null or "" fail inside parseColor too.
            report(CJMCallbackEnum.CJM_SHOWGIF_FAIL, "cannot read colour floatColor=" + params.getFloatColor()
                    + " gameNameTextColor=" + params.getGameNameTextColor() + ": " + e);
            return;
        }
        dismissAd();
        CharSequence label = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo());
        TextView view = new TextView(activity);
        view.setText(TextUtils.isEmpty(label) ? activity.getPackageName() : label);
        view.setTextColor(textColor);
        view.setBackgroundColor(background);
        view.setGravity(Gravity.CENTER);
        // Laid out at the base size; the scale is applied from the top-left corner, so the
        // visible size matches getFloatWidth/getFloatHeight(activity, scale).
        view.setLayoutParams(new FrameLayout.LayoutParams(getFloatWidth(activity, 1f), getFloatHeight(activity, 1f)));
        view.setPivotX(0);
        view.setPivotY(0);
        view.setX(params.getX());
        view.setY(params.getY());
        view.setRotation(params.getRotate());
        view.setScaleX(params.getScale());
        view.setScaleY(params.getScale());
        view.setAlpha(params.getAlpha());
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(view);
        floatView = view;
        report(CJMCallbackEnum.CJM_SHOWGIF_SUCCESS, "gif ad shown, adId=" + params.getAdId());
    }

    public void dismissAd() {
        if (floatView != null) {
            ViewGroup parent = (ViewGroup) floatView.getParent();
            if (parent != null) {
                parent.removeView(floatView);
            }
            floatView = null;
            Log.d(TAG, "dismissAd");
        }
    }

    public int getFloatWidth(Activity activity, float scale) {
        return Math.round(BASE_WIDTH_DP * scale * activity.getResources().getDisplayMetrics().density);
    }

    public int getFloatHeight(Activity activity, float scale) {
        return Math.round(BASE_HEIGHT_DP * scale * activity.getResources().getDisplayMetrics().density);
    }

    public void setLogModel(boolean logModel) {
        this.logModel = logModel;
        Log.d(TAG, "setLogModel " + logModel);
    }

    public boolean isLogModel() {
        return logModel;
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy " + activity);
        dismissAd();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult requestCode=" + requestCode + " permissions=" + Arrays.toString(permissions)
                + " grantResults=" + Arrays.toString(grantResults));
    }

    private void report(CJMCallbackEnum code, String message) {
        Log.d(TAG, code + ": " + message);
        if (callback != null) {
            callback.onCallback(code, message);
        }
    }
}
