/*
 * A single facade over several channel managers, implementing six service interfaces. The
 * constructor looks up four delegates by class name and stores them in static fields. Almost every
 * method forwards to one or more delegates after a null check, and returns 0, false or nothing
 * when the delegate is absent. init runs on the UI thread: it starts the delegates that need no
 * permissions first, then asks for storage and phone-state permissions, then starts the rest and
 * reports completion. The multi-video helpers pick between full-screen and native video through a
 * shared adType string set from an AdTypeRequest result, so uparpuLoadMultiVideo has to run before
 * the ready and show helpers can follow the server's choice.
 */
package com.zenrotra.cjmcommonsdk.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.OnHttpResponseListener;
import com.zenrotra.cjmcommonsdk.itf.OnPermissionResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkCjmManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkCommonManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkCsjManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkReyunManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkUmengManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkUparpuManageService;
import com.zenrotra.cjmcommonsdk.request.AdTypeRequest;
import com.zenrotra.cjmcommonsdk.utils.CommonHandler;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmcommonsdk.utils.PermissionUtils;

import java.util.HashMap;
import java.util.Map;

public class SdkManageImpl implements SdkCjmManageService, SdkCommonManageService, SdkCsjManageService, SdkReyunManageService, SdkUmengManageService, SdkUparpuManageService {

    /**
     * Static, so it is shared by every instance. Only uparpuLoadMultiVideo writes it, and
     * uparpuIsReadyMultiVideo and uparpuShowMultiVideo read it. Until a load finishes, the default
     * "1" sends those calls down the full-screen path.
     */
    private static String adType = "1";  //广告类型 1:全屏视频 2:原生视频

    /**
     * All delegates are static, so every instance shares them, and each new constructor call
     * replaces the ones set by an earlier instance.
     */
    private static SdkCjmManageService cjmManage;
    private static SdkCsjManageService csjManage;
    private static SdkUmengManageService umengManage;
    private static SdkUparpuManageService uparpuManage;
    private static SdkReyunManageService reyunManage;

    /**
     * Created in init. Until then, onActivityResult and onRequestPermissionsResult skip it and
     * only reach cjmManage.
     */
    private static PermissionUtils permissionUtils;

    /**
     * Looks up the cjm, umeng, uparpu and reyun managers by fully qualified class name. Any of
     * them may come back null, and every method below checks for that before forwarding.
     */
    public SdkManageImpl() {

        cjmManage = (SdkCjmManageService) CommonUtils.getObject("com.zenrotra.channel.CJMManager");
        umengManage = (SdkUmengManageService) CommonUtils.getObject("com.zenrotra.channel.UMManager");
        uparpuManage = (SdkUparpuManageService) CommonUtils.getObject("com.zenrotra.channel.UparpuManager");
        reyunManage = (SdkReyunManageService) CommonUtils.getObject("com.zenrotra.channel.ReyunManager");
    }

    /**
     * Deprecated; forwards all arguments unchanged to csjManage when it is non-null. Otherwise
     * nothing happens and the callback is never invoked by this method.
     */
    @Override
    @Deprecated
    public void ttShowRewardVideo(Activity context, String extraMap, String codeId, String TTORientation, int rewardCount, int type, OnCjmResultCallback callback) {

        if(null != csjManage) {

            csjManage.ttShowRewardVideo(context, extraMap, codeId, TTORientation, rewardCount, type, callback);
        }
    }

    @Override
    @Deprecated
    public void ttShowFullScreenVideo(Activity context, String codeId, int type, OnCjmResultCallback callback) {

        if(null != csjManage) {

            csjManage.ttShowFullScreenVideo(context, codeId, type, callback);
        }
    }

    @Override
    @Deprecated
    public void ttCancelLoadVideo(Activity context) {

        if(null != csjManage) {

            csjManage.ttCancelLoadVideo(context);
        }
    }

    /**
     * The level and skin methods below share one pattern: each passes the activity and name
     * straight to umengManage and does nothing when it is absent.
     */
    @Override
    public void umStartLevel(Activity context, String name) {

        if(null != umengManage) {

            umengManage.umStartLevel(context, name);
        }
    }

    @Override
    public void umFinishLevel(Activity context, String name) {

        if(null != umengManage) {

            umengManage.umFinishLevel(context, name);
        }
    }

    @Override
    public void umFailLevel(Activity context, String name) {

        if(null != umengManage) {

            umengManage.umFailLevel(context, name);
        }
    }

    @Override
    public void umJumpLevel(Activity context, String name) {

        if(null != umengManage) {

            umengManage.umJumpLevel(context, name);
        }
    }

    @Override
    public void umSkinUnlock(Activity context, String name) {

        if(null != umengManage) {

            umengManage.umSkinUnlock(context, name);
        }
    }

    @Override
    public void umOnEvent(Activity context, String event) {

        if(null != umengManage) {

            umengManage.umOnEvent(context, event);
        }
    }

    /**
     * The raw HashMap is passed through untouched. This class does not read or copy it.
     */
    @Override
    public void umOnEvent(Activity context, String event, HashMap map) {

        if(null != umengManage) {

            umengManage.umOnEvent(context, event, map);
        }
    }

    /**
     * Position, rotation, scale, alpha, colours and ad id all go to cjmManage unchanged. Without
     * that delegate the callback is never called.
     */
    @Override
    public void cjmShowGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor, String adId, OnCjmResultCallback callback) {

        if(null != cjmManage) {

            cjmManage.cjmShowGifAd(x, y, rotate, scale, alpha, floatColor, gameNameTextColor, adId, callback);
        }
    }

    @Override
    public void cjmDismissAd() {

        if(null != cjmManage) {

            cjmManage.cjmDismissAd();
        }
    }

    /**
     * Returns 0 when there is no cjm delegate, so a caller cannot tell a missing delegate from a
     * real zero width. The same holds for cjmGetFloatHeight.
     */
    @Override
    public int cjmGetFloatWidth(Activity context, float scale) {

        if(null != cjmManage) {

            return cjmManage.cjmGetFloatWidth(context, scale);
        }

        return 0;
    }

    @Override
    public int cjmGetFloatHeight(Activity context, float scale) {

        if(null != cjmManage) {

            return cjmManage.cjmGetFloatHeight(context, scale);
        }

        return 0;
    }

    /**
     * The uparpu methods come in create, load, ready and show groups per ad format. The
     * multi-video helpers below call them in that order: create, then load, then ready and show.
     */
    @Override
    public void uparpuCreateRewardVideo(Activity context, String placementId, OnCjmResultCallback callback) {

        if(null != uparpuManage) {

            uparpuManage.uparpuCreateRewardVideo(context, placementId, callback);
        }
    }

    /**
     * Returns false when uparpuManage is absent, which callers will see as "not ready yet". The
     * other readiness checks behave the same way.
     */
    @Override
    public boolean uparpuIsRewardReady(Activity context, String placementId) {

        if(null != uparpuManage) {

            return uparpuManage.uparpuIsRewardReady(context, placementId);
        }

        return false;
    }

    @Override
    public void uparpuLoadRewardVideo(Activity context, String placementId) {

        if(null != uparpuManage) {

            uparpuManage.uparpuLoadRewardVideo(context, placementId);
        }
    }

    @Override
    public void uparpuShowRewardVideo(Activity context, String placementId) {

        if(null != uparpuManage) {

            uparpuManage.uparpuShowRewardVideo(context, placementId);
        }
    }

    @Override
    public void uparpuCreateFullScreenVideo(Activity context, String placementId, OnCjmResultCallback callback) {

        if(null != uparpuManage) {

            uparpuManage.uparpuCreateFullScreenVideo(context, placementId, callback);
        }
    }

    @Override
    public void uparpuLoadFullScreenVideo(Activity context, String placementId) {
        if(null != uparpuManage) {

            uparpuManage.uparpuLoadFullScreenVideo(context, placementId);
        }
    }

    @Override
    public boolean uparpuIsFullScreenReady(Activity context, String placementId) {

        if(null != uparpuManage) {

            return uparpuManage.uparpuIsFullScreenReady(context, placementId);
        }

        return false;
    }

    @Override
    public void uparpuShowFullScreenVideo(Activity context, String placementId) {

        if(null != uparpuManage) {

            uparpuManage.uparpuShowFullScreenVideo(context, placementId);
        }
    }

    @Override
    public void uparpuCreateBanner(Activity context, String placementId, OnCjmResultCallback callback) {

        if(null != uparpuManage) {

            uparpuManage.uparpuCreateBanner(context, placementId, callback);
        }
    }

    @Override
    public void uparpuLoadBanner(Activity context, String placementId) {
        if(null != uparpuManage) {

            uparpuManage.uparpuLoadBanner(context, placementId);
        }
    }

    @Override
    public boolean uparpuIsBannerReady(Activity context, String placementId) {

        if(null != uparpuManage) {

            return uparpuManage.uparpuIsBannerReady(context, placementId);
        }

        return false;
    }

    @Override
    public void uparpuShowBanner(Activity context, String placementId) {

        if(null != uparpuManage) {

            uparpuManage.uparpuShowBanner(context, placementId);
        }
    }

    /**
     * Only banners have a close call here. As with the rest, it is skipped without an uparpu
     * delegate.
     */
    @Override
    public void uparpuCloseBanner(Activity context, String placementId) {

        if(null != uparpuManage) {

            uparpuManage.uparpuCloseBanner(context, placementId);
        }
    }

    @Override
    public void uparpuCreateNativeVideo(Activity context, String placementId, OnCjmResultCallback callback) {

        if(null != uparpuManage) {

            uparpuManage.uparpuCreateNativeVideo(context, placementId, callback);
        }
    }

    @Override
    public void uparpuLoadNativeVideo(Activity context, String placementId) {

        if(null != uparpuManage) {

            uparpuManage.uparpuLoadNativeVideo(context, placementId);
        }
    }

    @Override
    public boolean uparpuIsNativeReady(Activity context, String placementId) {

        if(null != uparpuManage) {

            return uparpuManage.uparpuIsNativeReady(context, placementId);
        }

        return false;
    }

    @Override
    public void uparpuShowNativeVideo(Activity context, String placementId) {

        if(null != uparpuManage) {

            uparpuManage.uparpuShowNativeVideo(context, placementId);
        }
    }

    /**
     * Both formats are created up front, because which one gets loaded is only decided later in
     * uparpuLoadMultiVideo. The same callback object is passed to both creates.
     */
    public void uparpuCreateMultiVideo(final Activity context, final String fullScreenPlaceId, final String nativePlaceId, final OnCjmResultCallback callback) {

        uparpuCreateFullScreenVideo(context, fullScreenPlaceId, callback);
        uparpuCreateNativeVideo(context, nativePlaceId, callback);
    }

    //加载视频
    public void uparpuLoadMultiVideo(final Activity context, final String fullScreenPlaceId, final String nativePlaceId) {

        // The ad-type request and the load it triggers are started from the UI thread of the given
        // activity.
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Passes null as the first argument to requestMethod. The listener expects a
                // String result of "1" (full-screen) or "2" (native).
                new AdTypeRequest(context).requestMethod(null, new OnHttpResponseListener() {

                    @Override
                    public void onSuccess(Object result) {

                        // adType is stored before branching so that the later ready and show calls
                        // pick the same format that was loaded. For example, a result of "3" is
                        // stored as "3": nothing is loaded, uparpuIsReadyMultiVideo returns false,
                        // and uparpuShowMultiVideo does nothing. A non-String result would fail
                        // the cast.
                        adType = (String) result;

                        if(result.equals("1")) {

                            uparpuLoadFullScreenVideo(context, fullScreenPlaceId);
                        } else if(result.equals("2")) {

                            uparpuLoadNativeVideo(context, nativePlaceId);
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                        // On failure, adType is reset to "1" and full-screen video is loaded,
                        // keeping the ready and show calls in line with what was loaded.
                        adType = "1";
                        uparpuLoadFullScreenVideo(context, fullScreenPlaceId);
                    }
                });
            }
        });
    }

    /**
     * Follows the current adType. If called before the request answers, it uses the previous
     * value, which is "1" on first use.
     */
    public boolean uparpuIsReadyMultiVideo(Activity context, final String fullScreenPlaceId, final String nativePlaceId) {

        if(adType.equals("1")) {

            return uparpuIsFullScreenReady(context, fullScreenPlaceId);
        } else if(adType.equals("2")) {

            return uparpuIsNativeReady(context, nativePlaceId);
        }

        return false;
    }

    /**
     * Shows the format recorded in adType. Any value other than "1" or "2" shows nothing.
     */
    public void uparpuShowMultiVideo(Activity context, final String fullScreenPlaceId, final String nativePlaceId) {

        if(adType.equals("1")) {

            uparpuShowFullScreenVideo(context, fullScreenPlaceId);
        } else if(adType.equals("2")) {

            uparpuShowNativeVideo(context, nativePlaceId);
        }
    }

    /**
     * Same as the two-argument init with no callback.
     */
    public void init(Activity context) {

        init(context, null);
    }

    /**
     * The order matters: cjm and uparpu start at once, while umeng and reyun start only after the
     * permission request reports back.
     */
    public void init(final Activity context, final OnCjmResultCallback callback) {

        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Starts the delegates that do not wait for the permission request.
                noNeedPermissionInit(context);

                // Assigned into the static field so that the activity's result callbacks,
                // forwarded through onActivityResult and onRequestPermissionsResult, can reach
                // this object.
                permissionUtils = new PermissionUtils(context);
                // Requests external-storage write and phone-state access with request code 1000.
                // The host activity has to forward its permission and activity results to this
                // class for the answer to arrive.
                permissionUtils.getPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1000, new OnPermissionResultCallback() {

                    @Override
                    public void onPermissionReault(Map<String, Boolean> map) {

                        // The grant map is ignored, so umeng and reyun are started whether the
                        // permissions were granted or denied.
                        needPermissionInit(context);
                        // Init is reported as successful unconditionally, through CommonHandler
                        // with the CJM_COMMONSDK_INIT type.
                        CommonHandler.getInstance().callbackResult(callback, OnCjmResultCallback.CJMCallbackEnum.CJM_COMMONSDK_INIT, "初始化成功");
                    }
                });
            }
        });
    }

    /**
     * Pushes the flag to every delegate that is present and then to MyLog, so this class's own
     * logging follows the same setting.
     */
    @Override
    public void setDebugLog(boolean logFlag) {

        if(null != cjmManage) {

            cjmManage.setDebugLog(logFlag);
        }

        if(null != umengManage) {

            umengManage.setDebugLog(logFlag);
        }

        if(null != uparpuManage) {

            uparpuManage.setDebugLog(logFlag);
        }

        if(null != reyunManage) {

            reyunManage.setDebugLog(logFlag);
        }

        MyLog.logFlag = logFlag;
    }

    /**
     * Left empty because delegate startup happens in init, which calls each delegate's onCreate
     * itself.
     */
    @Override
    public void onCreate(Activity context) {

    }

    /**
     * Only umeng and uparpu receive resume.
     */
    @Override
    public void onResume(Activity context) {

        if(null != umengManage) {

            umengManage.onResume(context);
        }

        if(null != uparpuManage) {

            uparpuManage.onResume(context);
        }
    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {

    }

    /**
     * Only umeng receives pause.
     */
    @Override
    public void onPause(Activity context) {

        if(null != umengManage) {

            umengManage.onPause(context);
        }
    }

    @Override
    public void onStart(Activity context) {

    }

    @Override
    public void onStop(Activity context) {

    }

    @Override
    public void onRestart(Activity context) {

    }

    /**
     * Only cjm and reyun receive destroy. umeng and uparpu are not notified.
     */
    @Override
    public void onDestroy(Activity context) {

        if(null != cjmManage) {

            cjmManage.onDestroy(context);
        }

        if(null != reyunManage) {

            reyunManage.onDestroy(context);
        }
    }

    /**
     * permissionUtils handles the result first, then cjmManage receives the same request code,
     * result code and intent.
     */
    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {

        if(null != permissionUtils) {

            permissionUtils.onActivityResult(requestCode, resultCode, data);
        }

        if(null != cjmManage) {

            cjmManage.onActivityResult(context, requestCode, resultCode, data);
        }
    }

    /**
     * Like onActivityResult, the grant results go to permissionUtils, which can complete the
     * request started in init, and then to cjmManage.
     */
    @Override
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResult) {

        if(null != permissionUtils) {

            permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResult);
        }

        if(null != cjmManage) {

            cjmManage.onRequestPermissionsResult(context, requestCode, permissions, grantResult);
        }
    }

    /**
     * Calls onCreate on cjm and uparpu, the delegates that are started before any permission
     * answer.
     */
    private void noNeedPermissionInit(Activity context) {

        if(null != cjmManage) {

            cjmManage.onCreate(context);
        }

        if(null != uparpuManage) {

            uparpuManage.onCreate(context);
        }
    }

    /**
     * Calls onCreate on umeng and reyun. It runs only from the permission callback in init.
     */
    private void needPermissionInit(Activity context) {

        if(null != umengManage) {

            umengManage.onCreate(context);
        }

        if(null != reyunManage) {

            reyunManage.onCreate(context);
        }
    }
}
