package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * CSJ video ads; deprecated, and no channel class provides them.
 */
public interface SdkCsjManageService extends SdkCommonManageService {

    void ttShowRewardVideo(Activity activity, String extraMap, String codeId, String orientation, int rewardCount, int type, OnCjmResultCallback callback);

    void ttShowFullScreenVideo(Activity activity, String codeId, int type, OnCjmResultCallback callback);

    void ttCancelLoadVideo(Activity activity);
}
