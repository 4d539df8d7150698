/*
 * Wraps an ad SDK behind the shared CJM service interface and manages four kinds of ad slot:
 * rewarded video, full-screen interstitial, banner and native video, each kept in a static map
 * keyed by ad-unit id. Callers create a slot, load it, poll readiness and then show it. Create,
 * load, show and close are posted to the activity's UI thread, while the readiness checks run on
 * the caller's thread. SDK listener events are logged and most are forwarded to the single
 * callback stored for that kind of ad. For the first three kinds, loads, shows and load failures
 * are also reported through UploadAdEventRequest with a numeric kind code. Before a slot is used,
 * checkMapInstance re-creates it if missing, and all state is static, so every instance shares it.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkUparpuManageService;
import com.zenrotra.cjmcommonsdk.request.UploadAdEventRequest;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import java.util.HashMap;
import java.util.Map;

public class UparpuManager implements SdkUparpuManageService {

    /**
     * Rewarded-video ad objects by ad-unit id; created lazily by the first create call, and no
     * entry is ever removed in this class.
     */
    private static Map<String, ATRewardVideoAd> rewardMap;
    /**
     * One callback for all rewarded slots: every create call overwrites it, and the listeners read
     * the field when an event fires, so events from every rewarded slot go to the most recently
     * supplied callback.
     */
    private static OnCjmResultCallback rewardCallback;

    /**
     * Interstitial ad objects by ad-unit id, filled the same way as rewardMap.
     */
    private static Map<String, ATInterstitial> fullscreenMap;
    /**
     * Shared by all full-screen slots and overwritten by each create call, like rewardCallback.
     */
    private static OnCjmResultCallback fullscreenCallback;


    /**
     * Banner views by ad-unit id; a view is built once per create and re-added to the content
     * frame on each show.
     */
    private static Map<String, ATBannerView> bannerMap;
    /**
     * Banner readiness flags: set false by create and by close, and true only when the banner
     * listener reports a load; a load failure leaves the flag unchanged.
     */
    private static Map<String, Boolean> isBannerReadyMap;
    /**
     * Content frame of the activity that last showed a banner or native ad; both kinds write this
     * one field, so a show of either kind overwrites it and close or skip removes views from
     * whatever it holds then.
     */
    public static FrameLayout contentView;
    /**
     * True while a banner is attached. There is one flag for all slots, so while any banner is
     * shown further show calls do nothing until a close of the shown slot clears it.
     */
    private static boolean isShowBanner;
    private static OnCjmResultCallback bannerCallback;

    /**
     * Native readiness flags, set true on a load and false on create, load failure, a show with
     * nothing loaded, and skip.
     */
    private static Map<String, Boolean> isNativeReadyMap;
    private static Map<String, ATNative> nativeMap;
    /**
     * The native view currently attached to contentView; the skip handler removes exactly this
     * view.
     */
    private static ATNativeAdView upArpuNativeAdView;
    private static OnCjmResultCallback nativeCallback;
    /**
     * Same single-display rule as isShowBanner, applied to native views.
     */
    private static boolean isShowNative;

    @Override
    public void setDebugLog(boolean isDebug) {
        ATSDK.setNetworkLogDebug(isDebug); // 开关Log
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // The SDK app id and key are read from the application's manifest meta-data, and the SDK
        // is initialised on every resume rather than once in onCreate, which is empty.
        String appId = CommonUtils.getMetaDataString(activity.getApplicationContext(), "CJMCOMMON_UPARPU_APPID");
        String appKey = CommonUtils.getMetaDataString(activity.getApplicationContext(), "CJMCOMMON_UPARPU_APPKEY");
        ATSDK.init(activity.getApplicationContext(), appId, appKey);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void uparpuCreateRewardVideo(Activity activity, String adId, OnCjmResultCallback callback) {
        // The body runs on the UI thread. When the caller is already on it, runOnUiThread executes
        // the body at once, which is what lets checkMapInstance's re-creation finish before the
        // map is read in load and show.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Lazy creation of the shared map, done inside the UI-thread task so only that
                // thread writes it.
                if (rewardMap == null) {
                    rewardMap = new HashMap<>();
                }
                rewardCallback = callback;
                ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(activity, adId);
                // Each event is logged and passed to the shared rewardCallback with its own enum
                // code; only failures carry the SDK's error text instead of a fixed message.
                atRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        MyLog.hsgLog().i("激励视频加载成功");
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_SUCCESS, "激励视频加载成功");
                    }

                    @Override
                    public void onRewardedVideoAdFailed(AdError adError) {
                        // The value of AdError.printStackTrace is used both in the log line and as
                        // the callback message.
                        MyLog.hsgLog().i("激励视频加载失败; adError=" + adError.printStackTrace());
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_FAIL, adError.printStackTrace());
                        // Kind code 1 marks rewarded video in the upload requests, the same code
                        // checkMapInstance uses.
                        UploadAdEventRequest.getInstance(activity.getApplicationContext()).loadAdFail(1);
                    }

                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("激励视频播放开始");
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_START, "激励视频播放开始");
                        // A rewarded show is counted when playback starts, not when show is
                        // called.
                        UploadAdEventRequest.getInstance(activity.getApplicationContext()).showAd(1);
                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("激励视频播放结束");
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_END, "激励视频播放结束");
                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("激励视频播放失败; adError=" + adError.printStackTrace());
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_FAIL, adError.printStackTrace());
                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("激励视频关闭");
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLOSE, "激励视频关闭");
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("激励视频点击");
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLICK, "激励视频点击");
                    }

                    @Override
                    public void onReward(ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("激励视频下发奖励");
                        rewardCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_REWARD, "激励视频下发奖励");
                    }
                });
                // Creating again with an existing id replaces the earlier ad object in the map;
                // the old object is no longer reachable from here.
                rewardMap.put(adId, atRewardVideoAd);
                MyLog.hsgLog().i("创建激励视频广告位; rewardMap=" + rewardMap);
            }
        });
    }

    @Override
    public void uparpuLoadRewardVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Restores a missing slot first; since this runs on the UI thread, the re-creation
                // completes before the get on the next line.
                checkMapInstance(activity, adId, 1);
                // load only starts the request; success or failure arrives later through the
                // listener set at creation.
                rewardMap.get(adId).load();
                UploadAdEventRequest.getInstance(activity.getApplicationContext()).loadAd(1);
                MyLog.hsgLog().i("加载激励视频广告; rewardMap="+ rewardMap);
            }
        });
    }

    /**
     * This is not posted to the UI thread; it runs and returns on the caller's thread. Readiness
     * comes from the ad object itself, not from a local flag as it does for banner and native.
     * Asked from another thread before the slot exists, the re-creation is only posted, so the
     * answer is false.
     */
    @Override
    public boolean uparpuIsRewardReady(Activity activity, String adId) {
        checkMapInstance(activity, adId, 1);
        if (!CommonUtils.chechMapNull(rewardMap, adId)) {
            return false;
        }
        MyLog.hsgLog().i("激励视频是否已缓存好; isAdReady=" + rewardMap.get(adId).isAdReady());
        return rewardMap.get(adId).isAdReady();
    }

    @Override
    public void uparpuShowRewardVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkMapInstance(activity, adId, 1);
                // Nothing here checks readiness before show; that is left to the caller through
                // uparpuIsRewardReady.
                rewardMap.get(adId).show();
                MyLog.hsgLog().i("显示激励视频广告; rewardMap=" + rewardMap);
            }
        });
    }

    @Override
    public void uparpuCreateFullScreenVideo(Activity activity, String adId, OnCjmResultCallback callback) {
        // Same pattern as the rewarded create: lazy map, overwrite the shared callback, build the
        // ad object and its listener on the UI thread, then store it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fullscreenMap == null) {
                    fullscreenMap = new HashMap<>();
                }
                fullscreenCallback = callback;
                ATInterstitial atInterstitial = new ATInterstitial(activity, adId);
                atInterstitial.setAdListener(new ATInterstitialListener() {
                    @Override
                    public void onInterstitialAdLoaded() {
                        MyLog.hsgLog().i("全屏视频加载成功");
                        // Full-screen events reuse the same VIDEO_* codes as rewarded video, so
                        // only the callback object that receives them tells the two kinds apart.
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_SUCCESS, "全屏视频加载成功");
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        MyLog.hsgLog().i("全屏视频加载失败, adError=" + adError.printStackTrace());
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_FAIL, adError.printStackTrace());
                        // Kind code 2 marks full-screen in the upload requests.
                        UploadAdEventRequest.getInstance(activity.getApplicationContext()).loadAdFail(2);
                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("全屏视频点击");
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLICK, "全屏视频点击");
                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("全屏视频展示");
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_SHOW, "全屏视频展示");
                        // A full-screen show is counted on the SDK's show event, whereas rewarded
                        // video counts at play start.
                        UploadAdEventRequest.getInstance(activity.getApplicationContext()).showAd(2);
                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("全屏视频关闭");
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLOSE, "全屏视频关闭");
                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("全屏视频播放开始");
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_START, "全屏视频播放开始");
                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("全屏视频播放结束");
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_END, "全屏视频播放结束");
                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {
                        MyLog.hsgLog().i("全屏视频播放错误, adError=" + adError.printStackTrace());
                        fullscreenCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_FAIL, adError.printStackTrace());
                    }
                });
                fullscreenMap.put(adId, atInterstitial);
                MyLog.hsgLog().i("创建全屏视频广告位; fullscreenMap=" + fullscreenMap);
            }
        });
    }

    @Override
    public void uparpuLoadFullScreenVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Restores the slot synchronously on the UI thread before it is read.
                checkMapInstance(activity, adId, 2);
                fullscreenMap.get(adId).load();
                UploadAdEventRequest.getInstance(activity.getApplicationContext()).loadAd(2);
                MyLog.hsgLog().i("加载全屏视频广告; fullscreenMap=" + fullscreenMap);
            }
        });
    }

    /**
     * This runs on the caller's thread. Readiness comes from the ad object itself; false while the
     * slot's posted re-creation has not run.
     */
    @Override
    public boolean uparpuIsFullScreenReady(Activity activity, String adId) {
        checkMapInstance(activity, adId, 2);
        if (!CommonUtils.chechMapNull(fullscreenMap, adId)) {
            return false;
        }
        MyLog.hsgLog().i("全屏视频是否已缓存好; isAdReady=" + fullscreenMap.get(adId).isAdReady());
        return fullscreenMap.get(adId).isAdReady();
    }

    @Override
    public void uparpuShowFullScreenVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkMapInstance(activity, adId,2);
                // Shown without a readiness check, as with rewarded video.
                fullscreenMap.get(adId).show();
                MyLog.hsgLog().i("显示全屏视频广告; fullscreenMap=" + fullscreenMap);
            }
        });
    }

    @Override
    public void uparpuCreateBanner(Activity activity, String adId, OnCjmResultCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerMap == null) {
                    bannerMap = new HashMap<>();
                }
                if (isBannerReadyMap == null) {
                    isBannerReadyMap = new HashMap<>();
                }
                bannerCallback = callback;
                // Readiness starts false on every create, even when an earlier slot with this id
                // had loaded.
                isBannerReadyMap.put(adId, false);
                // The view is built inside the posted task so that it is created on the UI thread.
                createBanner(activity, adId);
            }
        });
    }

    /**
     * Builds and registers the banner view for one slot; called only from the UI-thread task in
     * uparpuCreateBanner, after the shared maps and callback are set.
     */
    private void createBanner(Activity activity, String adId) {
        ATBannerView atBannerView = new ATBannerView(activity);
        // Full width and 60 dp high; FrameLayout params are used because the view is later added
        // to the activity's content frame.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 60));
        frameLayoutParams.gravity = Gravity.BOTTOM; // 底部轴对齐
        atBannerView.setLayoutParams(frameLayoutParams);
        // The unit id ties this view to the slot's ad id; loadAd on the view uses it.
        atBannerView.setUnitId(adId);
        atBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                MyLog.hsgLog().i("banner广告加载成功");
                // This is the only place the banner ready flag becomes true.
                isBannerReadyMap.put(adId, true);
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_SUCCESS, "banner广告加载成功");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                MyLog.hsgLog().i("banner广告加载失败, adError = " + adError.printStackTrace());
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_FAIL, adError.printStackTrace());
                // Kind code 3 marks banners in the upload requests.
                UploadAdEventRequest.getInstance(activity.getApplicationContext()).loadAdFail(3);
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                MyLog.hsgLog().i("banner广告点击");
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_CLICK, "点击banner");
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                MyLog.hsgLog().i("banner广告展示");
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_SHOW, "展示banner");
                UploadAdEventRequest.getInstance(activity.getApplicationContext()).showAd(3);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                MyLog.hsgLog().i("banner广告关闭");
                // A close reported by the SDK takes the same path as a caller's close, so the view
                // is detached, the flag cleared and CLOSE sent to the callback there.
                uparpuCloseBanner(activity, adId);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                MyLog.hsgLog().i("banner广告刷新");
                // Refresh events go only to the callback and do not change the ready flag.
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_REFRESH, "刷新banner");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                MyLog.hsgLog().i("banner广告刷新失败");
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_REFRESH_FAIL, "刷新banner失败");
            }
        });
        // A repeated create with the same id replaces the stored view; a view already attached
        // stays in the layout.
        bannerMap.put(adId, atBannerView);
        MyLog.hsgLog().i("创建banner位；bannerMap="+bannerMap);
    }

    @Override
    public void uparpuLoadBanner(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkMapInstance(activity, adId, 3);
                // Starts the banner request; the outcome sets the ready flag through the listener.
                bannerMap.get(adId).loadAd();
                UploadAdEventRequest.getInstance(activity.getApplicationContext()).loadAd(3);
                MyLog.hsgLog().i("加载banner广告; bannerMap=" + bannerMap);
            }
        });
    }

    /**
     * Returns the flag kept up to date by the banner listener and by close. It is not a query of
     * the banner view. False while the slot's posted re-creation has not run.
     */
    @Override
    public boolean uparpuIsBannerReady(Activity activity, String adId) {
        checkMapInstance(activity, adId, 3);
        if (!CommonUtils.chechMapNull(isBannerReadyMap, adId)) {
            return false;
        }
        MyLog.hsgLog().i("banner广告是否缓存好; IsRead=" + isBannerReadyMap.get(adId));
        return isBannerReadyMap.get(adId);
    }

    @Override
    public void uparpuShowBanner(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkMapInstance(activity, adId,3);
                // Only one banner at a time: if any banner is already shown, this call does
                // nothing, even for a different slot.
                if (!isShowBanner) {
                    // The content frame is looked up fresh from this activity and kept in the
                    // shared field for the later close.
                    contentView = activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                    contentView.addView(bannerMap.get(adId));
                    isShowBanner = true;
                    MyLog.hsgLog().i("显示banner广告; bannerMap=" + bannerMap);
                }
            }
        });
    }

    @Override
    public void uparpuCloseBanner(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Restores the slot first so the get calls below find a view.
                checkMapInstance(activity, adId,3);
                // The view is removed, and the show flag cleared, only when this slot's banner is
                // the one shown. The ready flag is cleared either way, so a new load is needed
                // before the slot reports ready again.
                if (contentView != null && isShowBanner && bannerMap.get(adId).getParent() == contentView) {
                    contentView.removeView(bannerMap.get(adId));
                    isShowBanner = false;
                }
                isBannerReadyMap.put(adId, false);
                // CLOSE is sent to the callback whether or not a view was actually removed.
                bannerCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_BANNER_CLOSE, "关闭banner");
                MyLog.hsgLog().i("banner广告关闭");
            }
        });
    }

    @Override
    public void uparpuCreateNativeVideo(Activity activity, String adId, OnCjmResultCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If either native map is missing, both are replaced, so entries already in the
                // other map are dropped.
                if (isNativeReadyMap == null || nativeMap == null) {
                    isNativeReadyMap = new HashMap<>();
                    nativeMap = new HashMap<>();
                }
                nativeCallback = callback;
                // Readiness starts false and is set by the network listener below.
                isNativeReadyMap.put(adId, false);
                // The network listener is given to the constructor and only tracks the load
                // outcome; display events are wired at show time.
                ATNative atNative = new ATNative(activity, adId, new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        MyLog.hsgLog().i("原生视频广告加载成功");
                        isNativeReadyMap.put(adId, true);
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_SUCCESS, "原生广告加载成功");
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        MyLog.hsgLog().i("原生视频广告加载失败；adError = " + adError.printStackTrace());
                        isNativeReadyMap.put(adId, false);
                        // Native load failures send a fixed message and, unlike the other kinds,
                        // make no upload request.
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_FAIL, "原生广告加载失败");
                    }
                });
                // As with the other kinds, a repeated create replaces the stored ATNative for this
                // id.
                nativeMap.put(adId, atNative);
                MyLog.hsgLog().i("创建原生视频广告位; nativeMap = " + nativeMap);
            }
        });
    }

    @Override
    public void uparpuLoadNativeVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkMapInstance(activity, adId, 4);
                // makeAdRequest starts the load; the network listener from create records the
                // outcome in isNativeReadyMap.
                nativeMap.get(adId).makeAdRequest();
                MyLog.hsgLog().i("加载原生视频广告; nativeMap = " + nativeMap);
            }
        });
    }

    /**
     * Returns the flag kept up to date by the native listeners, by show and by skip. It is not a
     * query of the ATNative object. False while the slot's posted re-creation has not run.
     */
    @Override
    public boolean uparpuIsNativeReady(Activity activity, String adId) {
        checkMapInstance(activity, adId, 4);
        if (!CommonUtils.chechMapNull(isNativeReadyMap, adId)) {
            return false;
        }
        MyLog.hsgLog().i("原生视频广告是否缓存好; IsRead=" + isNativeReadyMap.get(adId));
        return isNativeReadyMap.get(adId);
    }

    @Override
    public void uparpuShowNativeVideo(Activity activity, String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkMapInstance(activity, adId,4);
                MyLog.hsgLog().i("显示原生视频广告; nativeMap = " + nativeMap);
                NativeAd nativeAd = nativeMap.get(adId).getNativeAd();
                // Nothing has been loaded yet. The ready flag is cleared and the method returns
                // without showing anything, reporting a load failure.
                if (nativeAd == null) {
                    MyLog.hsgLog().i("原生视频广告未缓存");
                    isNativeReadyMap.put(adId, false);
                    nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_FAIL, "原生视频广告未缓存");
                    return;
                }
                // Every show builds a new ad view. The static field keeps the attached one, and
                // the skip handler removes that one.
                ATNativeAdView nativeAdView = new ATNativeAdView(activity);
                nativeAdView.setVisibility(View.VISIBLE);
                // A new renderer is made for each show and passed to renderAdView to fill the
                // view; its skip listener is wired at the end.
                UpArpuRender simpleNativeRender = new UpArpuRender(activity);
                nativeAd.renderAdView(nativeAdView, simpleNativeRender);
                nativeAd.prepare(nativeAdView);
                // Impression, click, start and end events are forwarded to nativeCallback;
                // progress is only logged.
                nativeAd.setNativeEventListener(new ATNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("原生视频广告展示");
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_SHOW, "原生视频广告展示");
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        MyLog.hsgLog().i("原生视频广告点击");
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLICK, "原生视频广告点击");
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                        MyLog.hsgLog().i("原生视频广告播放开始");
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_START, "原生视频广告播放开始");
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                        MyLog.hsgLog().i("原生视频广告播放结束");
                        nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_PLAY_END, "原生视频广告播放结束");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                        MyLog.hsgLog().i("原生视频广告播放进度; i=" + progress);
                    }
                });
                // The view is attached only when no native view is displayed. Otherwise the
                // freshly rendered view is left unattached and upArpuNativeAdView keeps pointing
                // at the displayed one.
                if (!isShowNative) {
                    contentView = activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                    upArpuNativeAdView = nativeAdView;
                    contentView.addView(upArpuNativeAdView);
                    isShowNative = true;
                }
                // The skip listener is wired even when the view was not attached, and it acts on
                // whichever view upArpuNativeAdView holds when clicked.
                simpleNativeRender.setOnSkipClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click handlers already run on the UI thread, so runOnUiThread executes
                        // this body immediately.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The guards make a second skip do nothing once the view has been
                                // removed and isShowNative is false.
                                if (contentView != null && upArpuNativeAdView != null && isShowNative) {
                                    contentView.removeView(upArpuNativeAdView);
                                    isShowNative = false;
                                    // After a skip the slot reports not ready until a new load
                                    // succeeds.
                                    isNativeReadyMap.put(adId, false);
                                    nativeCallback.onCallback(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_CLOSE,"原生视频广告关闭");
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Re-creates a slot when chechMapNull returns false for it, choosing the kind by code (1
     * rewarded, 2 full-screen, 3 banner, 4 native) and reusing the last callback stored for that
     * kind; any other code does nothing. On the UI thread the re-creation runs at once. From
     * another thread it is only posted, which is why the readiness checks can still find the slot
     * missing right after calling this.
     */
    private void checkMapInstance(Activity activity, String adId, int adType) {
        switch (adType) {
            case 1:
                if (!CommonUtils.chechMapNull(rewardMap, adId)) {
                    MyLog.hsgLog().i("激励视频对象失效，重新创建激励视频广告位");
                    uparpuCreateRewardVideo(activity, adId, rewardCallback);
                }
                break;
            case 2:
                if (!CommonUtils.chechMapNull(fullscreenMap, adId)) {
                    MyLog.hsgLog().i("全屏视频对象失效，重新创建全屏视频广告位");
                    uparpuCreateFullScreenVideo(activity, adId, fullscreenCallback);
                }
                break;
            case 3:
                // Only bannerMap is checked; the banner create call also resets the slot's ready
                // flag to false.
                if (!CommonUtils.chechMapNull(bannerMap, adId)) {
                    MyLog.hsgLog().i("banner对象失效，重新创建banner广告位");
                    uparpuCreateBanner(activity, adId, bannerCallback);
                }
                break;
            case 4:
                // Only nativeMap is checked; a re-created native slot starts not ready and needs a
                // new load.
                if (!CommonUtils.chechMapNull(nativeMap, adId)) {
                    MyLog.hsgLog().i("原生视频对象失效，重新创建原生视频广告位");
                    uparpuCreateNativeVideo(activity, adId, nativeCallback);
                }
                break;
        }
    }
}
