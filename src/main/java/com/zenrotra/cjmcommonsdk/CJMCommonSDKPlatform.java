/*
 * Offers the same SDK as a plain object, for hosts that are not a Cocos activity. getInstance
 * hands out one lazily built instance, and each of its methods forwards its arguments to a static
 * SdkManageImpl created on first use. Results go straight to the OnCjmResultCallback the caller
 * supplies, instead of being turned into script calls. It adds calls the Cocos class lacks, such
 * as the tt video calls, native and multi video, and an init that takes a callback. The class
 * hooks no activity itself, so the host must call the lifecycle methods from its own activity
 * callbacks.
 */
package com.zenrotra.cjmcommonsdk;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

import java.util.HashMap;

/**
 * Keeps no state of its own. Every method reads the static service, so any instance behaves the
 * same as the shared one.
 */
public class CJMCommonSDKPlatform {

   /**
    * This service is separate from the one in CJMCommonSDKCocos3DPlatform, so calls through this
    * class and through the Cocos activity reach different SdkManageImpl objects.
    */
   private static SdkManageImpl sdkManageService;
   private static CJMCommonSDKPlatform cjmCommonSDKPlatform;

   /**
    * 实例化
    *
    * @return
    */
   public static CJMCommonSDKPlatform getInstance() {
      // The outer check avoids taking the lock once the instance exists. The inner check, made
      // under the class lock, stops two threads that both saw null from each creating an instance.
      if (cjmCommonSDKPlatform == null) {
         synchronized (CJMCommonSDKPlatform.class) {
            if (cjmCommonSDKPlatform == null) {
               cjmCommonSDKPlatform = new CJMCommonSDKPlatform();
            }
         }
      }
      return cjmCommonSDKPlatform;
   }

   /**
    * Unlike getInstance, this takes no lock. The first caller creates the service, and every later
    * call reuses it.
    */
   private static SdkManageImpl getSdkManageService() {
      if (sdkManageService == null) {
         sdkManageService = new SdkManageImpl();
      }
      return sdkManageService;
   }

   //穿山甲
   /*------------------------------------------激励视频--------------------------------------------*/
   /**
    * 展示视频广告
    *
    * @param activity
    * @param adId        广告位id
    * @param userId      用户id
    * @param rewardName  奖励名称
    * @param rewardNum   奖励数量
    * @param paramsNum   参数
    * @param cjmCallback 结果回调
    */
   public void ttShowRewardVideo(Activity activity, String adId, String userId, String rewardName, int rewardNum, int paramsNum, OnCjmResultCallback cjmCallback) {
      // The callback is passed through unchanged, so the caller receives the SDK's enum value and
      // message directly rather than a formatted string.
      getSdkManageService().ttShowRewardVideo(activity, adId, userId, rewardName, rewardNum, paramsNum, cjmCallback);
   }

   /*------------------------------------------插屏视频--------------------------------------------*/
   /**
    * 展示视频广告
    *
    * @param activity
    * @param adId        广告位id
    * @param paramsNum   参数
    * @param cjmCallback 结果回调
    */
   public void ttShowFullScreenVideo(Activity activity, String adId, int paramsNum, OnCjmResultCallback cjmCallback) {
      // As with the reward call, paramsNum and the callback go to the service as given.
      getSdkManageService().ttShowFullScreenVideo(activity, adId, paramsNum, cjmCallback);
   }

   public void ttCancelLoadVideo(Activity activity) {
      getSdkManageService().ttCancelLoadVideo(activity);
   }


   //友盟
   /**
    * 开始关卡
    *
    * @param activity
    * @param levelName
    */
   public void umStartLevel(Activity activity, String levelName) {
      getSdkManageService().umStartLevel(activity, levelName);
   }

   /**
    * 完成关卡
    *
    * @param activity
    * @param levelName
    */
   public void umFinishLevel(Activity activity, String levelName) {
      getSdkManageService().umFinishLevel(activity, levelName);
   }

   /**
    * 失败关卡
    *
    * @param activity
    * @param levelName
    */
   public void umFailLevel(Activity activity, String levelName) {
      getSdkManageService().umFailLevel(activity, levelName);
   }

   /**
    * 跳转关卡
    *
    * @param activity
    * @param levelName
    */
   public void umJumpLevel(Activity activity, String levelName) {
      getSdkManageService().umJumpLevel(activity, levelName);
   }

   /**
    * 皮肤解锁
    *
    * @param activity
    * @param skinName
    */
   public void umSkinUnlock(Activity activity, String skinName) {
      getSdkManageService().umSkinUnlock(activity, skinName);
   }

   /**
    * The two umOnEvent overloads differ only in the parameter map, which is handed on as given.
    */
   public void umOnEvent(Activity activity, String event) {
      getSdkManageService().umOnEvent(activity, event);
   }

   /**
    * @param activity
    * @param event
    * @param map 事件参数
    */
   public void umOnEvent(Activity activity, String event, HashMap map) {
      getSdkManageService().umOnEvent(activity, event, map);
   }

   //动图
   public void cjmShowGifAd(int x, int y, int rotate, float scale, float alpha, String floatColor, String gameNameTextColor,
                            String adId, OnCjmResultCallback cjmCallback) {
      // Unlike the Cocos static version, the caller's own callback receives the show-gif outcome,
      // with no mapping to event names.
      getSdkManageService().cjmShowGifAd(x, y, rotate, scale, alpha, floatColor, gameNameTextColor, adId, cjmCallback);
   }

   /**
    * 关闭gif动画
    */
   public void cjmDismissAd() {
      getSdkManageService().cjmDismissAd();
   }

   /**
    * 获取设计尺寸浮窗宽度
    */
   public int cjmGetFloatWidth(final Activity activity, float scale) {
      // The SDK gives the float window's width at this scale for this activity.
      return getSdkManageService().cjmGetFloatWidth(activity, scale);
   }

   /**
    * 获取设计尺寸浮窗高度
    */
   public int cjmGetFloatHeight(final Activity activity, float scale) {
      // Like the width, the height is read from the service for the given activity and scale.
      return getSdkManageService().cjmGetFloatHeight(activity, scale);
   }

   //Upparpu
   /*------------------------------------------激励视频--------------------------------------------*/
   /**
    * 初始化激励视频广告
    *
    * @param activity
    * @param adId        广告位id
    * @param cjmCallback 结果回调
    */
   public void uparpuCreateRewardVideo(Activity activity, String adId, final OnCjmResultCallback cjmCallback) {
      // cjmCallback is only passed on; the service, not this class, decides when and how often it
      // fires.
      getSdkManageService().uparpuCreateRewardVideo(activity, adId, cjmCallback);
   }

   /**
    * 激励视频是否存在
    *
    * @param activity
    * @param adId 广告位id
    * @return true 视频已准备就绪，false 视频还未准备好,请正常加载
    */
   public boolean uparpuIsRewardReady(Activity activity, String adId) {
      return getSdkManageService().uparpuIsRewardReady(activity, adId);
   }

   /**
    * 加载激励视频广告
    *
    * @param activity
    * @param adId 广告位id
    */
   public void uparpuLoadRewardVideo(Activity activity, String adId) {
      getSdkManageService().uparpuLoadRewardVideo(activity, adId);
   }

   /**
    * 展示激励视频广告
    *
    * @param activity
    * @param adId        广告位id
    */
   public void uparpuShowRewardVideo(Activity activity, String adId) {
      getSdkManageService().uparpuShowRewardVideo(activity, adId);
   }

   /*------------------------------------------全屏视频--------------------------------------------*/
   /**
    * 初始化全局插屏视频
    *
    * @param activity
    * @param adId
    * @param cjmCallback
    */
   public void uparpuCreateFullScreenVideo(Activity activity, String adId, OnCjmResultCallback cjmCallback) {
      // Full-screen creation hands its callback to the service, just as the reward creation does.
      getSdkManageService().uparpuCreateFullScreenVideo(activity, adId, cjmCallback);
   }

   /**
    * 加载插屏视频广告
    *
    * @param activity
    * @param adId
    */
   public void uparpuLoadFullScreenVideo(Activity activity, String adId) {
      getSdkManageService().uparpuLoadFullScreenVideo(activity, adId);
   }

   public boolean uparpuIsFullScreenReady(Activity activity, String adId) {
      return getSdkManageService().uparpuIsFullScreenReady(activity, adId);
   }

   public void uparpuShowFullScreenVideo(Activity activity, String adId) {
      getSdkManageService().uparpuShowFullScreenVideo(activity, adId);
   }

   /*------------------------------------------banner--------------------------------------------*/
   public void uparpuCreateBanner(Activity activity, String adId, OnCjmResultCallback cjmCallback) {
      // Banner creation likewise passes its callback through; load, ready, show and close take
      // only the activity and adId.
      getSdkManageService().uparpuCreateBanner(activity, adId, cjmCallback);
   }

   public void uparpuLoadBanner(Activity activity, String adId) {
      getSdkManageService().uparpuLoadBanner(activity, adId);
   }

   public boolean uparpuIsBannerReady(Activity activity, String adId) {
      return getSdkManageService().uparpuIsBannerReady(activity, adId);
   }

   /**
    * @param activity
    * @param adId
    */
   public void uparpuShowBanner(Activity activity, String adId) {
      getSdkManageService().uparpuShowBanner(activity, adId);
   }

   /**
    * 关闭banner广告。
    *
    * @param activity
    * @param adId
    */
   public void uparpuCloseBanner(Activity activity, String adId) {
      getSdkManageService().uparpuCloseBanner(activity, adId);
   }

   /*-------------------------------------------原生-------------------------------------------*/
   public void uparpuCreateNativeVideo(Activity activity, String adId, OnCjmResultCallback cjmCallback) {
      // Native ads offer the same create, load, ready check and show calls as the other formats,
      // and only create takes a callback.
      getSdkManageService().uparpuCreateNativeVideo(activity, adId, cjmCallback);
   }

   public void uparpuLoadNativeVideo(Activity activity, String adId) {
      getSdkManageService().uparpuLoadNativeVideo(activity, adId);
   }

   public boolean uparpuIsNativeReady(Activity activity, String adId) {
      return getSdkManageService().uparpuIsNativeReady(activity, adId);
   }

   /**
    * @param activity
    * @param adId
    */
   public void uparpuShowNativeVideo(Activity activity, String adId) {
      getSdkManageService().uparpuShowNativeVideo(activity, adId);
   }

   /*-----------------------------------------多积木视频------------------------------------------*/
   public void uparpuCreateMultiVideo(Activity activity, String unitId, String adId, OnCjmResultCallback cjmCallback) {
      // Every multi video step takes a unitId together with the adId, from create through show.
      getSdkManageService().uparpuCreateMultiVideo(activity, unitId, adId, cjmCallback);
   }

   public void uparpuLoadMultiVideo(Activity activity, String unitId, String adId) {
      getSdkManageService().uparpuLoadMultiVideo(activity, unitId, adId);
   }

   public boolean uparpuIsReadyMultiVideo(Activity activity, String unitId, String adId) {
      return getSdkManageService().uparpuIsReadyMultiVideo(activity, unitId, adId);
   }

   /**
    * @param activity
    * @param unitId 积木unitId
    * @param adId   视频广告位id
    */
   public void uparpuShowMultiVideo(Activity activity, String unitId, String adId) {
      getSdkManageService().uparpuShowMultiVideo(activity, unitId, adId);
   }

   /**
    * 已废弃，不执行任何操作
    *
    * @param activity
    */
   @Deprecated
   public void uparpuClearVideo(Activity activity) {
   }

   /**
    * SDK初始化
    *
    * @param activity
    */
   public void init(Activity activity) {
      // The plain init passes no callback. The deprecated overload below hands one to the
      // service's init.
      getSdkManageService().init(activity);
   }

   /**
    * SDK初始化
    *
    * @param activity
    */
   @Deprecated
   public void init(Activity activity, OnCjmResultCallback cjmCallback) {
      getSdkManageService().init(activity, cjmCallback);
   }

   /**
    * 设置debug日志显示与否
    *
    * @param isDebug true 显示，false 不显示
    */
   public void setDebugLog(boolean isDebug) {
      // Logging is set on this class's own service, so it does not change the service used by the
      // Cocos activity.
      getSdkManageService().setDebugLog(isDebug);
   }


   /**
    * These methods only forward. The host activity must call each one from its matching callback,
    * because this class is not an activity and receives none of them itself.
    */
   public void onCreate(Activity activity) {
      getSdkManageService().onCreate(activity);
   }

   public void onStart(Activity activity){
      getSdkManageService().onStart(activity);
   }

   public void onRestart(Activity activity){
      getSdkManageService().onRestart(activity);
   }

   public void onResume(Activity activity) {
      getSdkManageService().onResume(activity);
   }

   public void onPause(Activity activity) {
      getSdkManageService().onPause(activity);
   }

   public void onStop(Activity activity){
      getSdkManageService().onStop(activity);
   }
   public void onDestroy(Activity activity) {
      getSdkManageService().onDestroy(activity);
   }

   /**
    * Intent, result and permission callbacks are forwarded with their arguments in the order the
    * activity received them.
    */
   public void onNewIntent(final Activity activity, final Intent newIntent) {
      getSdkManageService().onNewIntent(activity,newIntent);
   }

   public void onActivityResult(final Activity activity, int requestCode, final int resultCode, final Intent data) {
      getSdkManageService().onActivityResult(activity,requestCode,resultCode,data);
   }

   public void onRequestPermissionsResult(final Activity activity, int requestCode, final String[] permissions, final int[] grantResults) {
      getSdkManageService().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
   }
}
