/*
 * Controls the GIF promotion float: shows it at a position with a rotation, scale, alpha and
 * colours, dismisses it, and gives its pixel size for a given scale.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * The maker's GIF cross-promotion ad.
 */
public interface SdkCjmManageService extends SdkCommonManageService {

    void cjmShowGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor, String adId, OnCjmResultCallback callback);

    void cjmDismissAd();

    int cjmGetFloatWidth(Activity activity, float scale);

    int cjmGetFloatHeight(Activity activity, float scale);
}
