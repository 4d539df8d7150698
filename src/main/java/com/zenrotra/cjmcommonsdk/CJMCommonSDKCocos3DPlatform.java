/*
 * Connects a Cocos game's script layer to the ad and analytics SDK from inside the game's own
 * activity. Static entry points forward each call to one lazily created SdkManageImpl. Calls that
 * create an ad also register a listener, which turns each SDK event into an event name, a flag,
 * the ad id and the SDK message, joined by CommonUtils.getCallbackResult. sendMessageToCocos3D
 * routes that text by channel name to a sender. The sender posts it to the GL thread and evaluates
 * a call to the script function of the same name. Replies only work once onCreate has stored the
 * activity.
 */
package com.zenrotra.cjmcommonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Extending the Cocos activity lets the game's activity be this class. It then both owns the GL
 * thread the senders post to and passes every lifecycle event on to the SDK.
 */
public class CJMCommonSDKCocos3DPlatform extends Cocos2dxActivity {

   /**
    * This service is shared by every static entry point and lifecycle override here. It is a
    * different object from the one CJMCommonSDKPlatform builds for itself, so state set through
    * one class is not seen through the other.
    */
   private static SdkManageImpl sdkManageService;
   /**
    * Set only in onCreate and read by the four senders. Until onCreate runs it is null, and any
    * reply would throw NullPointerException when a sender dereferences it.
    */
   private static CJMCommonSDKCocos3DPlatform cjmCommonSDKCocos3DPlatform;//当前Activity
   /**
    * Each channel name is both the routing key in sendMessageToCocos3D and the name of the script
    * function its sender calls. Renaming a constant therefore renames the function the script must
    * define.
    */
   private static final String SHOWGIF_CALLBACK = "CommonShowGifCallback";
   private static final String REWARD_CALLBACK = "CommonRewardCallback";
   private static final String FULLSCREEN_CALLBACK = "CommonFullScreenCallback";
   private static final String BANNER_CALLBACK = "CommonBannerCallback";

   /**
    * Builds the service on the first call of any entry point or lifecycle method, then returns
    * that same instance on every later call.
    */
   private static SdkManageImpl getSdkManageService() {
      if (sdkManageService == null) {
         sdkManageService = new SdkManageImpl();
      }
      return sdkManageService;
   }

   /**
    * 动画展示，结果通过 CommonShowGifCallback 回传给JS
    */
   public static void cjmShowGifAd(final int x, final int y, final int rotate, final float scale, final float alpha, final String floatColor, final String gameNameTextColor,
                         final String adId) {
      // The listener captures the final adId, so every reply names the ad it belongs to. Success
      // sends the flag "true" and failure sends "false". Any other enum value falls through the
      // switch and sends nothing.
      getSdkManageService().cjmShowGifAd(x, y, rotate, scale, alpha, floatColor, gameNameTextColor, adId,new OnCjmResultCallback() {
         @Override
         public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
            switch (callbackEnum) {
               case CJM_SHOWGIF_SUCCESS:
                  sendMessageToCocos3D(SHOWGIF_CALLBACK,CommonUtils.getCallbackResult("showGifAd", "true", adId, msg));
                  break;
               case CJM_SHOWGIF_FAIL:
                  sendMessageToCocos3D(SHOWGIF_CALLBACK,CommonUtils.getCallbackResult("showGifAd", "false", adId, msg));
                  break;
            }
         }
      });
   }

   /**
    * 关闭gif动画
    */
   public static void cjmDismissAd() {
      getSdkManageService().cjmDismissAd();
   }

   /**
    * 获取设计尺寸浮窗宽度
    */
   public static int cjmGetFloatWidth(final Activity activity, float scale) {
      // The width is asked of the service on each call for the given activity and scale; nothing
      // is cached here, and the height method below works the same way.
      return getSdkManageService().cjmGetFloatWidth(activity, scale);
   }

   /**
    * 获取设计尺寸浮窗高度
    */
   public static int cjmGetFloatHeight(final Activity activity, float scale) {
      return getSdkManageService().cjmGetFloatHeight(activity, scale);
   }

   /**
    * 开始关卡
    *
    * @param activity
    * @param levelName
    */
   public static void umStartLevel(Activity activity, String levelName) {
      // Each level and skin call passes the activity and name straight to the service; the name is
      // not checked or altered here.
      getSdkManageService().umStartLevel(activity, levelName);
   }

   /**
    * 完成关卡
    *
    * @param activity
    * @param levelName
    */
   public static void umFinishLevel(Activity activity, String levelName) {
      getSdkManageService().umFinishLevel(activity, levelName);
   }

   /**
    * 失败关卡
    *
    * @param activity
    * @param levelName
    */
   public static void umFailLevel(Activity activity, String levelName) {
      getSdkManageService().umFailLevel(activity, levelName);
   }

   /**
    * 跳转关卡
    *
    * @param activity
    * @param levelName
    */
   public static void umJumpLevel(Activity activity, String levelName) {
      getSdkManageService().umJumpLevel(activity, levelName);
   }

   /**
    * 皮肤解锁
    *
    * @param activity
    * @param skinName
    */
   public static void umSkinUnlock(Activity activity, String skinName) {
      getSdkManageService().umSkinUnlock(activity, skinName);
   }

   /**
    * This overload records an event with no parameters. The next overload also takes a map, which
    * is handed to the service as given.
    */
   public static void umOnEvent(Activity activity, String event) {
      getSdkManageService().umOnEvent(activity, event);
   }

   /**
    * @param activity
    * @param event
    * @param map 事件参数
    */
   public static void umOnEvent(Activity activity, String event, HashMap map) {
      getSdkManageService().umOnEvent(activity, event, map);
   }

   //Upparpu
   /*------------------------------------------激励视频--------------------------------------------*/

   /**
    * 初始化激励视频广告
    *
    * @param activity
    * @param adId        广告位id
    */
   public static void uparpuCreateRewardVideo(Activity activity, final String adId) {
      // Every reward event goes out on the reward channel with the flag "true". The event name
      // tells the script which stage happened, for example loadFail rather than loadSuccess. An
      // enum value not listed here produces no reply.
      getSdkManageService().uparpuCreateRewardVideo(activity,adId, new OnCjmResultCallback() {
         @Override
         public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
            switch (callbackEnum) {
               case CJM_UPARPU_VIDEO_LOAD_SUCCESS:
                  sendMessageToCocos3D(REWARD_CALLBACK,CommonUtils.getCallbackResult("loadSuccess", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_LOAD_FAIL:
                  sendMessageToCocos3D(REWARD_CALLBACK,CommonUtils.getCallbackResult("loadFail", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_SHOW:
                  sendMessageToCocos3D(REWARD_CALLBACK,CommonUtils.getCallbackResult("show", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_PLAY_START:
                  sendMessageToCocos3D(REWARD_CALLBACK,CommonUtils.getCallbackResult("playStart", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_PLAY_END:
                  sendMessageToCocos3D(REWARD_CALLBACK,CommonUtils.getCallbackResult("playEnd", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_PLAY_FAIL:
                  sendMessageToCocos3D(REWARD_CALLBACK,CommonUtils.getCallbackResult("playFail", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_CLICK:
                  sendMessageToCocos3D(REWARD_CALLBACK,CommonUtils.getCallbackResult("click", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_CLOSE:
                  sendMessageToCocos3D(REWARD_CALLBACK,CommonUtils.getCallbackResult("close", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_REWARD:
                  sendMessageToCocos3D(REWARD_CALLBACK,CommonUtils.getCallbackResult("reward", "true", adId, msg));
                  break;
            }
         }
      });
   }

   /**
    * 激励视频是否存在
    *
    * @param activity
    * @param adId 广告位id
    * @return true 视频已准备就绪，false 视频还未准备好,请正常加载
    */
   public static boolean uparpuIsRewardReady(Activity activity, String adId) {
      // Readiness is answered by the service at call time, so the script can check it just before
      // calling the show method.
      return getSdkManageService().uparpuIsRewardReady(activity, adId);
   }

   /**
    * 加载激励视频广告
    *
    * @param activity
    * @param adId 广告位id
    */
   public static void uparpuLoadRewardVideo(Activity activity, String adId) {
      getSdkManageService().uparpuLoadRewardVideo(activity, adId);
   }

   /**
    * 展示激励视频广告
    *
    * @param activity
    * @param adId        广告位id
    */
   public static void uparpuShowRewardVideo(Activity activity, String adId) {
      // No readiness check is made here; the service decides what happens when show is called for
      // an ad that has not loaded.
      getSdkManageService().uparpuShowRewardVideo(activity, adId);
   }

   /*------------------------------------------全屏视频--------------------------------------------*/

   /**
    * 初始化全局插屏视频
    *
    * @param activity
    * @param adId
    */
   public static void uparpuCreateFullScreenVideo(Activity activity, final String adId) {
      // Uses the same event names as the reward listener, but on the full-screen channel. There is
      // no reward case, so a CJM_UPARPU_VIDEO_REWARD value reaching this listener produces no
      // reply.
      getSdkManageService().uparpuCreateFullScreenVideo(activity, adId, new OnCjmResultCallback() {
         @Override
         public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
            switch (callbackEnum) {
               case CJM_UPARPU_VIDEO_LOAD_SUCCESS:
                  sendMessageToCocos3D(FULLSCREEN_CALLBACK,CommonUtils.getCallbackResult("loadSuccess", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_LOAD_FAIL:
                  sendMessageToCocos3D(FULLSCREEN_CALLBACK,CommonUtils.getCallbackResult("loadFail", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_SHOW:
                  sendMessageToCocos3D(FULLSCREEN_CALLBACK,CommonUtils.getCallbackResult("show", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_PLAY_START:
                  sendMessageToCocos3D(FULLSCREEN_CALLBACK,CommonUtils.getCallbackResult("playStart", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_PLAY_END:
                  sendMessageToCocos3D(FULLSCREEN_CALLBACK,CommonUtils.getCallbackResult("playEnd", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_PLAY_FAIL:
                  sendMessageToCocos3D(FULLSCREEN_CALLBACK,CommonUtils.getCallbackResult("playFail", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_CLICK:
                  sendMessageToCocos3D(FULLSCREEN_CALLBACK,CommonUtils.getCallbackResult("click", "true", adId, msg));
                  break;
               case CJM_UPARPU_VIDEO_CLOSE:
                  sendMessageToCocos3D(FULLSCREEN_CALLBACK,CommonUtils.getCallbackResult("close", "true", adId, msg));
                  break;
            }
         }
      });
   }

   /**
    * 加载插屏视频广告
    *
    * @param activity
    * @param adId
    */
   public static void uparpuLoadFullScreenVideo(Activity activity, String adId) {
      getSdkManageService().uparpuLoadFullScreenVideo(activity,adId);
   }

   public static boolean uparpuIsFullScreenReady(Activity activity, String adId) {
      return getSdkManageService().uparpuIsFullScreenReady(activity, adId);
   }

   public static void uparpuShowFullScreenVideo(Activity activity, String adId) {
      getSdkManageService().uparpuShowFullScreenVideo(activity, adId);
   }

   /*------------------------------------------banner--------------------------------------------*/
   public static void uparpuCreateBanner(Activity activity,final String adId) {
      // Banner events use their own enum values. The two refresh outcomes reach the script as
      // refreshBanner and refreshFail, separate from the first loadSuccess and loadFail.
      getSdkManageService().uparpuCreateBanner(activity, adId, new OnCjmResultCallback() {
         @Override
         public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
            switch (callbackEnum) {
               case CJM_UPARPU_BANNER_SUCCESS:
                  sendMessageToCocos3D(BANNER_CALLBACK,CommonUtils.getCallbackResult("loadSuccess", "true", adId, msg));
                  break;
               case CJM_UPARPU_BANNER_FAIL:
                  sendMessageToCocos3D(BANNER_CALLBACK,CommonUtils.getCallbackResult("loadFail", "true", adId, msg));
                  break;
               case CJM_UPARPU_BANNER_SHOW:
                  sendMessageToCocos3D(BANNER_CALLBACK,CommonUtils.getCallbackResult("show", "true", adId, msg));
                  break;
               case CJM_UPARPU_BANNER_CLICK:
                  sendMessageToCocos3D(BANNER_CALLBACK,CommonUtils.getCallbackResult("click", "true", adId, msg));
                  break;
               case CJM_UPARPU_BANNER_CLOSE:
                  sendMessageToCocos3D(BANNER_CALLBACK,CommonUtils.getCallbackResult("close", "true", adId, msg));
                  break;
               case CJM_UPARPU_BANNER_REFRESH:
                  sendMessageToCocos3D(BANNER_CALLBACK,CommonUtils.getCallbackResult("refreshBanner", "true", adId, msg));
                  break;
               case CJM_UPARPU_BANNER_REFRESH_FAIL:
                  sendMessageToCocos3D(BANNER_CALLBACK,CommonUtils.getCallbackResult("refreshFail", "true", adId, msg));
                  break;

            }
         }
      });
   }

   public static void uparpuLoadBanner(Activity activity, String adId) {
      getSdkManageService().uparpuLoadBanner(activity,adId);
   }

   public static boolean uparpuIsBannerReady(Activity activity, String adId) {
      return getSdkManageService().uparpuIsBannerReady(activity, adId);
   }

   /**
    * @param activity
    * @param adId
    */
   public static void uparpuShowBanner(Activity activity, String adId) {
      getSdkManageService().uparpuShowBanner(activity, adId);
   }

   /**
    * 关闭banner广告。
    *
    * @param activity
    * @param adId
    */
   public static void uparpuCloseBanner(Activity activity, String adId) {
      // Closing goes through the service by adId; no banner event is sent from here, so any close
      // reply depends on the listener registered in uparpuCreateBanner.
      getSdkManageService().uparpuCloseBanner(activity, adId);
   }

   /**
    * SDK初始化
    *
    * @param activity
    */
   public static void init(Activity activity) {
      // Initialises with the activity the caller passes in. Replies still go through the activity
      // stored in onCreate.
      getSdkManageService().init(activity);
   }

   /**
    * 设置debug日志显示与否
    *
    * @param isDebug true 显示，false 不显示
    */
   public static void setDebugLog(boolean isDebug) {
      // Logging is switched on the shared service, so the setting covers every later call made
      // through this class.
      getSdkManageService().setDebugLog(isDebug);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The activity is stored before the service's onCreate runs, so any reply produced during
      // that call already has an activity to post through.
      cjmCommonSDKCocos3DPlatform = this;
      getSdkManageService().onCreate(this);
   }

   /**
    * Each lifecycle override calls the superclass first, so the Cocos engine handles the event
    * before the SDK sees it. Then it passes this activity to the matching service method.
    */
   @Override
   protected void onResume() {
      super.onResume();
      getSdkManageService().onResume(this);
   }

   @Override
   protected void onRestart() {
      super.onRestart();
      getSdkManageService().onRestart(this);
   }

   @Override
   protected void onStart() {
      super.onStart();
      getSdkManageService().onStart(this);
   }

   @Override
   protected void onPause() {
      super.onPause();
      getSdkManageService().onPause(this);
   }

   @Override
   protected void onStop() {
      super.onStop();
      getSdkManageService().onStop(this);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      getSdkManageService().onDestroy(this);
   }


   /**
    * Request code, result code and data reach the service unchanged, only after the Cocos activity
    * has handled them.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      getSdkManageService().onActivityResult(this, requestCode, resultCode, data);
   }

   /**
    * Permission results are forwarded with the same arrays the system delivered, after the
    * superclass has seen them.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      getSdkManageService().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
   }

   /**
    * The new intent is forwarded after the superclass has handled it.
    */
   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      getSdkManageService().onNewIntent(this, intent);
   }

   /**
    * 向JS回传数据
    *
    * @param method
    * @param value
    */
   private static void sendMessageToCocos3D(final String method, final String value) {
      // A null channel is logged and dropped. A name that matches none of the four constants is
      // dropped without any log, so a misspelt channel makes no script call.
      if (method == null) {
         MyLog.hsgLog().e("方法名为空");
         return;
      }
      // equals, not ==, so a channel string built at runtime still matches its constant.
      if (method.equals(SHOWGIF_CALLBACK)) {
         sendOnShowGifCallback(value);
      } else if (method.equals(REWARD_CALLBACK)) {
         sendOnRewardCallback(value);
      } else if (method.equals(FULLSCREEN_CALLBACK)) {
         sendOnFullScreenCallback(value);
      } else if (method.equals(BANNER_CALLBACK)) {
         sendOnBannerCallback(value);
      }
   }

   /**
    * Each sender calls the JS function named by its channel with the value, a JSON object that is
    * a valid JS expression.
    */
   private static void sendOnShowGifCallback(final String arg){
      // The script engine must be driven from the GL thread, so evalString is queued there instead
      // of running on whatever thread the SDK listener used.
      cjmCommonSDKCocos3DPlatform.runOnGLThread(new Runnable() {
         @Override
         public void run() {
            // The value is spliced in as raw script text: an arg of X evaluates
            // CommonShowGifCallback(X), and a null arg becomes the literal null. The value must
            // therefore already be a valid script expression.
            Cocos2dxJavascriptJavaBridge.evalString(SHOWGIF_CALLBACK + "(" + arg + ")");
         }
      });
   }

   /**
    * Same pattern as the show-gif sender, but it calls the reward function.
    */
   private static void sendOnRewardCallback(final String arg){
      cjmCommonSDKCocos3DPlatform.runOnGLThread(new Runnable() {
         @Override
         public void run() {
            Cocos2dxJavascriptJavaBridge.evalString(REWARD_CALLBACK + "(" + arg + ")");
         }
      });
   }

   /**
    * Same pattern again, calling the full-screen function.
    */
   private static void sendOnFullScreenCallback(final String arg){
      cjmCommonSDKCocos3DPlatform.runOnGLThread(new Runnable() {
         @Override
         public void run() {
            Cocos2dxJavascriptJavaBridge.evalString(FULLSCREEN_CALLBACK + "(" + arg + ")");
         }
      });
   }

   /**
    * Same pattern again, calling the banner function.
    */
   private static void sendOnBannerCallback(final String arg){
      cjmCommonSDKCocos3DPlatform.runOnGLThread(new Runnable() {
         @Override
         public void run() {
            Cocos2dxJavascriptJavaBridge.evalString(BANNER_CALLBACK + "(" + arg + ")");
         }
      });
   }


}
