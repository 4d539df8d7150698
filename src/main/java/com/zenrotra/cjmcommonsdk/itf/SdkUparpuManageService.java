/*
 * Each TopOn ad kind follows the same order: create, which registers the callback for an ad id,
 * then load, isReady and show. Results for a slot go to its callback as CJM_UPARPU values.
 * According to UparpuManagerTest, loading an id that was never created creates it with the shared
 * callback, isReady for an unknown id is false even when asked off the main thread, and only one
 * banner is shown at a time.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * TopOn ads: reward video, full-screen video, banner and native video, each slot keyed by its ad id.
 */
public interface SdkUparpuManageService extends SdkCommonManageService {

    void uparpuCreateRewardVideo(Activity activity, String adId, OnCjmResultCallback callback);

    void uparpuLoadRewardVideo(Activity activity, String adId);

    boolean uparpuIsRewardReady(Activity activity, String adId);

    void uparpuShowRewardVideo(Activity activity, String adId);

    void uparpuCreateFullScreenVideo(Activity activity, String adId, OnCjmResultCallback callback);

    void uparpuLoadFullScreenVideo(Activity activity, String adId);

    boolean uparpuIsFullScreenReady(Activity activity, String adId);

    void uparpuShowFullScreenVideo(Activity activity, String adId);

    void uparpuCreateBanner(Activity activity, String adId, OnCjmResultCallback callback);

    void uparpuLoadBanner(Activity activity, String adId);

    boolean uparpuIsBannerReady(Activity activity, String adId);

    void uparpuShowBanner(Activity activity, String adId);

    /**
     * Removes the banner only if it is the one for this id that is shown; a closed slot must be
     * loaded again before it is ready.
     */
    void uparpuCloseBanner(Activity activity, String adId);

    void uparpuCreateNativeVideo(Activity activity, String adId, OnCjmResultCallback callback);

    void uparpuLoadNativeVideo(Activity activity, String adId);

    boolean uparpuIsNativeReady(Activity activity, String adId);

    void uparpuShowNativeVideo(Activity activity, String adId);
}
