/*
 * Ties Reyun tracking to the activity lifecycle. onCreate reads the app key and channel id from
 * manifest meta-data and starts Tracking on the UI thread. onDestroy exits the SDK on the UI
 * thread, and setDebugLog switches debug mode. The remaining hooks are empty.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;

import com.reyun.tracking.sdk.Tracking;
import com.zenrotra.cjmcommonsdk.itf.SdkReyunManageService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

/**
 * 热云管理类
 */
public class ReyunManager implements SdkReyunManageService {

    @Override
    public void setDebugLog(boolean enable) {
        Tracking.setDebugMode(enable);
    }

    @Override
    public void onCreate(Activity activity) {
        // runOnUiThread runs the block at once when already on the UI thread; otherwise it queues
        // the block, so init may finish after onCreate returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.hsgLog().i("\u00a0热云SDK初始化");

                String reyunAppkey = CommonUtils.getMetaDataString(activity, "CJMCOMMON_REYUN_APPKEY");
                String reyunChannelId = CommonUtils.getMetaDataString(activity, "CJMCOMMON_REYUN_CHANNELID");
                // checkNullMethod is used here as a has-value test. When it returns false, the
                // channel falls back to "_default_". The app key gets no such fallback.
                if(!CommonUtils.checkNullMethod(reyunChannelId)){
                    reyunChannelId = "_default_";
                }
                // Uses the Application context, so tracking is not tied to this Activity's
                // lifetime.
                Tracking.initWithKeyAndChannelId(activity.getApplication(), reyunAppkey, reyunChannelId);
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Also posted to the UI thread, so it stays in the same order as the init posted
                // in onCreate.
                Tracking.exitSdk();
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }
}
