/*
 * Connects the common SDK's cross-promotion service to the CJMPlatform singleton. onCreate
 * initializes the platform with the shared listener. cjmShowGifAd keeps the caller's callback in a
 * static field, builds AdParams from position, rotation, scale, alpha, colors and ad id, and asks
 * the platform to show a GIF ad. The listener logs init results and passes show success or failure
 * to the most recently stored callback through CommonHandler. Destroy, activity-result and
 * permission-result calls go straight to the platform; the other lifecycle hooks do nothing.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkCjmManageService;
import com.zenrotra.cjmcommonsdk.utils.CommonHandler;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmgamesdk.CJMPlatform;
import com.zenrotra.cjmgamesdk.callback.AdCJMResultCallback;
import com.zenrotra.cjmgamesdk.entity.AdParams;

/**
 * CJMManager 加载内推广告图片
 */
public class CJMManager implements SdkCjmManageService {
    /**
     * Static, so all instances share it. Each cjmShowGifAd call overwrites it, so a show outcome
     * reported late goes to whichever caller came last.
     */
    private static OnCjmResultCallback showGifCallback;

    /**
     * Handed to CJMPlatform.init in onCreate. A code not named in the switch is ignored.
     */
    AdCJMResultCallback callback = new AdCJMResultCallback() {
        @Override
        public void onCallback(CJMCallbackEnum code, String message) {
            switch (code) {
                case CJM_INIT_SUCCESS:
                    MyLog.hsgLog().i("内推初始化成功；" + message);
                    break;
                case CJM_INIT_FAIL:
                    MyLog.hsgLog().i("内推初始化失败；" + message);
                    break;
                case CJM_SHOWGIF_SUCCESS:
                    //广告显示成功
                    MyLog.hsgLog().i("gif广告显示成功");
                    // The platform's message is passed on unchanged, and the platform enum is
                    // mapped to the matching common-SDK enum value.
                    CommonHandler.getInstance().callbackResult(showGifCallback, OnCjmResultCallback.CJMCallbackEnum.CJM_SHOWGIF_SUCCESS, message);
                    break;
                case CJM_SHOWGIF_FAIL:
                    //广告显示失败
                    MyLog.hsgLog().i("gif广告显示失败");
                    CommonHandler.getInstance().callbackResult(showGifCallback, OnCjmResultCallback.CJMCallbackEnum.CJM_SHOWGIF_FAIL, message);
                    break;
            }
        }
    };


    @Override
    public void cjmShowGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor, String adId, OnCjmResultCallback showGifCallback) {
        // Stored before showGifAd, so the listener already has the callback even if the platform
        // reports the result during that call.
        CJMManager.showGifCallback = showGifCallback;
        AdParams adParams = new AdParams.Builder()
                .setX(x)
                .setY(y)
                .setAlpha(alpha)
                .setFloatColor(floatColor)
                .setGameNameTextColor(gameNameTextColor)
                .setRotate(rotate)
                .setScale(scale)
                .setAdId(adId)
                .build();
        // Nothing is returned here; the result arrives only through the listener's SHOWGIF cases.
        CJMPlatform.getInstance().showGifAd(adParams);
    }

    @Override
    public void cjmDismissAd() {
        CJMPlatform.getInstance().dismissAd();
    }

    @Override
    public int cjmGetFloatWidth(Activity activity, float scale) {
        // The width comes entirely from the platform for the given activity and scale; the height
        // method below works the same way.
        return CJMPlatform.getInstance().getFloatWidth(activity, scale);
    }

    @Override
    public int cjmGetFloatHeight(Activity activity, float scale) {
        return CJMPlatform.getInstance().getFloatHeight(activity, scale);
    }

    @Override
    public void setDebugLog(boolean enable) {
        CJMPlatform.getInstance().setLogModel(enable);
    }

    @Override
    public void onCreate(Activity activity) {
        MyLog.hsgLog().i("内推SDK初始化");
        // Init must run before any show or dismiss call, because it is what registers the listener
        // that relays results.
        CJMPlatform.getInstance().init(activity, callback);
    }

    @Override
    public void onDestroy(Activity activity) {
        CJMPlatform.getInstance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        CJMPlatform.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        CJMPlatform.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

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
