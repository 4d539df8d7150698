/*
 * Bridges a Unity game to a native SDK layer: Unity calls the public methods on this activity, and
 * each one forwards to a single SdkManageImpl that is created lazily and held in a static field.
 * SDK results come back through OnCjmResultCallback listeners, which turn each event into a status
 * word and send it to Unity. Every outgoing message needs two things: a target GameObject name and
 * a method name for its channel. Both are static fields that Unity sets through the setters at the
 * bottom, and sendMessageToUnity drops any message whose names are still unset. Each message body
 * is built by CommonUtils.getCallbackResult from a status word, a flag string, an id and the SDK
 * message. The activity also forwards its lifecycle, activity-result and permission callbacks to
 * the same service.
 */
package com.zenrotra.cjmcommonsdk;

import android.content.Intent;
import android.os.Bundle;

import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Extends UnityPlayerActivity, so each lifecycle override below runs the Unity player's handling
 * through super before forwarding to the SDK service.
 */
public class CJMCommonSDKUnityPlatform extends UnityPlayerActivity{

    /**
     * The GameObject that receives every outgoing message, on every channel. While it is null,
     * sendMessageToUnity logs and drops everything, so no channel reaches Unity until this is set.
     */
    private static String UnityGameObjectName;// U3D传递参数值为U3D中场景物体名
    /**
     * These method-name fields are static, so a recreated activity keeps the names Unity set
     * earlier. Each stays null until its setter runs, and a null name silences only its own
     * channel.
     */
    private static String UnityCommonInitCallback;//setUnityCommonInitCallbackName U3D传递参数值为U3D的初始化回调方法名
    private static String UnityCsjRewardCallback;//setUnityCsjRewardCallbackName U3D传递参数值为U3D的穿山甲广告回调方法名
    private static String UnityCsjFullScreenCallback;//setUnityCsjFullScreenCallbackName U3D传递参数值为U3D的穿山甲广告回调方法名
    private static String UnityCjmAdGifCallback;//setUnityCjmAdGifCallbackName U3D传递参数值为U3D的槽榴弹广告回调方法名
    private static String UnityUparpuRewardVideoCallback;//setUnityUparpuRewardVideoCallbackName U3D传递参数值为U3D的优加激励视频回调方法名
    private static String UnityUparpuFullscreenVideoCallback;//setUnityUparpuFullscreenVideoCallbackName U3D传递参数值为U3D的优加插屏视频回调方法名
    private static String UnityUparpuBannerCallback;//setUnityUparpuBannerCallbackName U3D传递参数值为U3D的优加banner回调方法名
    private static String UnityUparpuNativeVideoCallback;//setUnityUparpuNativeVideoCallbackName U3D传递参数值为U3D的优加原生视频回调方法名
    private static String UnityUparpuMultiVideoCallback;//setUnityUparpuMultiVideoCallbackName U3D传递参数值为U3D的优加混合视频回调方法名

    /**
     * Shared by every instance of this activity. It is created on first use and never cleared in
     * this class, so onDestroy forwards to it but does not drop it.
     */
    private  static  SdkManageImpl sdkManageService;

    /**
     * Uses a plain null check. Every bridge method and lifecycle override goes through here, so
     * whichever runs first creates the instance; a lifecycle call that arrives before Unity calls
     * init still gets one.
     */
    private static SdkManageImpl getSdkManageService() {
        if (sdkManageService == null) {
            sdkManageService = new SdkManageImpl();
        }
        return sdkManageService;
    }

    //==================穿山甲被调用接口===========================

    //穿山甲激励视频
    public void ttShowRewardVideo(String rewardName,String codeId,String userId,int type,int param){
        // The listener tags each event with codeId as the id field; rewardName, userId, type and
        // param pass through untouched. Every branch sends the flag "true", so Unity tells the
        // outcome apart only by the word. Enum values without a case here send nothing.
        getSdkManageService().ttShowRewardVideo(this,rewardName,codeId,userId,type,param,
                new OnCjmResultCallback() {
                    @Override
                    public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
                        switch (callbackEnum){
                            case CJM_TT_REWARD_COMPLETE:
                                sendMessageToUnity(
                                        UnityCsjRewardCallback,
                                        CommonUtils.getCallbackResult(
                                                "playEnd","true",codeId,msg));
                                break;
                            // CJM_TT_REWARD_FAIL is reported as "loadFail" and CJM_TT_REWARD_ERROR
                            // as "playFail". For example, an error on code id C sends
                            // getCallbackResult("playFail", "true", C, msg).
                            case CJM_TT_REWARD_FAIL:
                                sendMessageToUnity(
                                        UnityCsjRewardCallback,
                                        CommonUtils.getCallbackResult(
                                                "loadFail","true",codeId,msg));
                                break;
                            case CJM_TT_REWARD_ERROR:
                                sendMessageToUnity(
                                        UnityCsjRewardCallback,
                                        CommonUtils.getCallbackResult(
                                                "playFail","true",codeId,msg));
                                break;
                        }
                    }
                });
    }

    //穿山甲全屏视频
    public void ttShowFullScreenVideo(final String codeId, int type){
        // Four events are mapped to words, all tagged with codeId and flagged "true": close, skip,
        // completion as "playEnd" and failure as "loadFail". Any other enum value is ignored.
        getSdkManageService().ttShowFullScreenVideo(this, codeId, type,
                new OnCjmResultCallback() {
                    @Override
                    public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
                        switch (callbackEnum){
                            case CJM_TT_FULLSCREEN_CLOSE:
                                sendMessageToUnity(
                                        UnityCsjFullScreenCallback,
                                        CommonUtils.getCallbackResult(
                                                "close","true",codeId,msg));
                                break;
                            case CJM_TT_FULLSCREEN_SKIP:
                                sendMessageToUnity(
                                        UnityCsjFullScreenCallback,
                                        CommonUtils.getCallbackResult(
                                                "skip","true",codeId,msg));
                                break;
                            case CJM_TT_FULLSCREEN_COMPLETE:
                                sendMessageToUnity(
                                        UnityCsjFullScreenCallback,
                                        CommonUtils.getCallbackResult(
                                                "playEnd","true",codeId,msg));
                                break;
                            case CJM_TT_FULLSCREEN_FAIl:
                                sendMessageToUnity(
                                        UnityCsjFullScreenCallback,
                                        CommonUtils.getCallbackResult(
                                                "loadFail","true",codeId,msg));
                                break;
                        }
                    }
                });
    }

    public void ttCancelLoadVideo(){
        // Passes only this activity and reports nothing back to Unity, so Unity gets no
        // confirmation that loading was cancelled.
        getSdkManageService().ttCancelLoadVideo(this);
    }
    //================友盟被调用接口==================================

    public void umStartLevel(String name){
        // The um* methods hand the name or key straight to the service along with this activity,
        // and none of them sends anything back to Unity.
        getSdkManageService().umStartLevel(this,name);
    }
    public void umFinishLevel(String name){
        getSdkManageService().umFinishLevel(this,name);
    }
    public void umFailLevel(String name){
        getSdkManageService().umFailLevel(this,name);
    }
    public void umJumpLevel(String name){
        getSdkManageService().umJumpLevel(this,name);
    }

    public void umSkinUnlock(String name){
        getSdkManageService().umSkinUnlock(this,name);
    }

    public void umOnEvent(String key){
        getSdkManageService().umOnEvent(this,key);
    }
    public void umOnEvent(String key,String value){
        // The value string goes through CommonUtils.getMap first, so this overload gives the
        // service a map rather than the raw string. The one-argument overload sends the key alone.
        getSdkManageService().umOnEvent(this,key, CommonUtils.getMap(value));
    }

    //===============槽榴弹被调用接口==================================

    //槽榴弹展示
    public void cjmShowGifAd(int x, int y, int rotate,float scale,float alpha,String floatColor,String gameNameTextColor,final String adId){
        // This call does not pass the activity. The position, rotation, scale, alpha and both
        // colour strings go through unchanged. The result carries adId with the flag "true" on
        // success and "false" on failure, unlike the tt and uparpu event listeners, where the flag
        // is always "true".
        getSdkManageService().cjmShowGifAd(x, y, rotate, scale, alpha,
                floatColor, gameNameTextColor, adId, new OnCjmResultCallback() {
                    @Override
                    public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
                        switch (callbackEnum){
                            case CJM_SHOWGIF_SUCCESS:
                                sendMessageToUnity(
                                        UnityCjmAdGifCallback,
                                        CommonUtils.getCallbackResult(
                                                        "showGifAd","true",adId,msg));
                                break;
                            case CJM_SHOWGIF_FAIL:
                                sendMessageToUnity(
                                        UnityCjmAdGifCallback,
                                        CommonUtils.getCallbackResult(
                                                        "showGifAd","false",adId,msg));
                                break;
                        }
                    }
                });
    }
    //槽榴弹取消
    public void cjmDismissAd(){
        getSdkManageService().cjmDismissAd();
    }

    public void cjmGetFloatWidth(float scale){
        // This method is void, so the size goes back to Unity as a message on the gif channel. For
        // a width of 120, the body is built from ("floatWidth", "true", "120", ""), which puts the
        // number in the field other calls use for the ad id.
        int res = getSdkManageService().cjmGetFloatWidth(this,scale);
        sendMessageToUnity(
                UnityCjmAdGifCallback,
                CommonUtils.getCallbackResult(
                        "floatWidth","true",res+"",""));
    }
    public void cjmGetFloatHeight(float scale){
        // Works like the width query but uses the word "floatHeight". If the gif callback name is
        // unset, the computed number is lost.
        int res = getSdkManageService().cjmGetFloatHeight(this,scale);
        sendMessageToUnity(
                UnityCjmAdGifCallback,
                CommonUtils.getCallbackResult(
                        "floatHeight","true",res+"",""));
    }

    //===============优加SDK被调用接口==================================

    /* ###################  优加SDK激励视频 START  ################### */
    //创建激励视频
    public void uparpuCreateRewardVideo(String rvAdUnitId){
       // Registers a listener that maps nine video events to words, tagged with rvAdUnitId. This
       // is the only uparpu create method that forwards CJM_UPARPU_VIDEO_REWARD, as "reward". The
       // load and show calls below pass no callback of their own, so this is the only place a
       // listener for this channel is handed over.
       getSdkManageService().uparpuCreateRewardVideo(this, rvAdUnitId,
                new OnCjmResultCallback() {
                    @Override
                    public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
                        switch (callbackEnum){
                            case CJM_UPARPU_VIDEO_LOAD_SUCCESS:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback,
                                        CommonUtils.getCallbackResult("loadSuccess","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_LOAD_FAIL:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback,
                                        CommonUtils.getCallbackResult("loadFail","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_SHOW:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback,
                                        CommonUtils.getCallbackResult("show","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_START:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback,
                                        CommonUtils.getCallbackResult("playStart","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_END:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback,
                                        CommonUtils.getCallbackResult("playEnd","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_FAIL:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback,
                                        CommonUtils.getCallbackResult("playFail","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_CLICK:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback,
                                        CommonUtils.getCallbackResult("click","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_CLOSE:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback,
                                        CommonUtils.getCallbackResult("close","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_REWARD:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback,
                                        CommonUtils.getCallbackResult("reward","true",rvAdUnitId,msg));
                                break;

                        }
                    }
                });
    }

    //加载激励视频
    public void uparpuLoadRewardVideo(String rvAdUnitId){
        // Passes no callback. The words "loadSuccess" and "loadFail" for this channel exist only
        // in the listener given at create time.
        getSdkManageService().uparpuLoadRewardVideo(this,rvAdUnitId);
    }

    //激励视频是否已经缓存，可用于展示
    public void uparpuIsRewardReady(String rvAdUnitId){
        // The boolean becomes the flag string. A cached ad sends ("isReady", "true", rvAdUnitId,
        // ""), otherwise the flag is "false". Nothing is sent if the reward channel name is unset,
        // though the query still runs.
        boolean isReady = getSdkManageService().uparpuIsRewardReady(this, rvAdUnitId);
        sendMessageToUnity(UnityUparpuRewardVideoCallback,
                CommonUtils.getCallbackResult("isReady",""+isReady,rvAdUnitId,""));
    }

    //展示激励视频
    public void uparpuShowRewardVideo(String rvAdUnitId){
        getSdkManageService().uparpuShowRewardVideo(this,rvAdUnitId);
    }
    /* ###################  优加SDK激励视频 END  ################### */

    /* ###################  优加SDK插屏视频 START  ################### */
    public void uparpuCreateFullScreenVideo(String rvAdUnitId){
        // Uses the same word table as the reward listener without the reward event, and sends to
        // the fullscreen channel. A CJM_UPARPU_VIDEO_REWARD value reaching this listener would
        // send nothing.
        getSdkManageService().uparpuCreateFullScreenVideo(this, rvAdUnitId,
                new OnCjmResultCallback() {
                    @Override
                    public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
                        switch (callbackEnum){
                            case CJM_UPARPU_VIDEO_LOAD_SUCCESS:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback,
                                        CommonUtils.getCallbackResult("loadSuccess","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_LOAD_FAIL:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback,
                                        CommonUtils.getCallbackResult("loadFail","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_SHOW:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback,
                                        CommonUtils.getCallbackResult("show","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_START:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback,
                                        CommonUtils.getCallbackResult("playStart","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_END:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback,
                                        CommonUtils.getCallbackResult("playEnd","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_FAIL:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback,
                                        CommonUtils.getCallbackResult("playFail","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_CLICK:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback,
                                        CommonUtils.getCallbackResult("click","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_CLOSE:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback,
                                        CommonUtils.getCallbackResult("close","true",rvAdUnitId,msg));
                                break;

                        }
                    }
                });
    }

    public void uparpuLoadFullScreenVideo(String rvAdUnitId){
        getSdkManageService().uparpuLoadFullScreenVideo(this,rvAdUnitId);
    }

    public void uparpuIsFullScreenReady(String rvAdUnitId){
        // Reports readiness on the fullscreen channel, using the same ("isReady", "true" or
        // "false", rvAdUnitId, "") form as the reward query.
        boolean isReady = getSdkManageService().uparpuIsFullScreenReady(this, rvAdUnitId);
        sendMessageToUnity(UnityUparpuFullscreenVideoCallback,
                CommonUtils.getCallbackResult("isReady",""+isReady,rvAdUnitId,""));
    }

    public void uparpuShowFullScreenVideo(String rvAdUnitId){
        getSdkManageService().uparpuShowFullScreenVideo(this,rvAdUnitId);
    }
    /* ###################  优加SDK插屏视频 END  ################### */

    /* ###################  优加SDK Banner START  ################### */
    public void uparpuCreateBanner(String rvAdUnitId){
        if(getSdkManageService()!=null){
            // Banner events use their own CJM_UPARPU_BANNER_* values. A refresh and a failed
            // refresh map to "refreshBanner" and "refreshFail", words no other channel sends.
            getSdkManageService().uparpuCreateBanner(this, rvAdUnitId,
                    new OnCjmResultCallback() {
                        @Override
                        public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
                            switch (callbackEnum){
                                case CJM_UPARPU_BANNER_SUCCESS:
                                    sendMessageToUnity(UnityUparpuBannerCallback,
                                            CommonUtils.getCallbackResult("loadSuccess","true",rvAdUnitId,msg));
                                    break;
                                case CJM_UPARPU_BANNER_FAIL:
                                    sendMessageToUnity(UnityUparpuBannerCallback,
                                            CommonUtils.getCallbackResult("loadFail","true",rvAdUnitId,msg));
                                    break;
                                case CJM_UPARPU_BANNER_SHOW:
                                    sendMessageToUnity(UnityUparpuBannerCallback,
                                            CommonUtils.getCallbackResult("show","true",rvAdUnitId,msg));
                                    break;
                                case CJM_UPARPU_BANNER_CLICK:
                                    sendMessageToUnity(UnityUparpuBannerCallback,
                                            CommonUtils.getCallbackResult("click","true",rvAdUnitId,msg));
                                    break;
                                case CJM_UPARPU_BANNER_CLOSE:
                                    sendMessageToUnity(UnityUparpuBannerCallback,
                                            CommonUtils.getCallbackResult("close","true",rvAdUnitId,msg));
                                    break;
                                case CJM_UPARPU_BANNER_REFRESH:
                                    sendMessageToUnity(UnityUparpuBannerCallback,
                                            CommonUtils.getCallbackResult("refreshBanner","true",rvAdUnitId,msg));
                                    break;
                                case CJM_UPARPU_BANNER_REFRESH_FAIL:
                                    sendMessageToUnity(UnityUparpuBannerCallback,
                                            CommonUtils.getCallbackResult("refreshFail","true",rvAdUnitId,msg));
                                    break;

                            }
                        }
                    });
        }
    }

    public void uparpuLoadBanner(String rvAdUnitId){
        getSdkManageService().uparpuLoadBanner(this,rvAdUnitId);
    }

    public void uparpuIsBannerReady(String rvAdUnitId){
        // Reports readiness on the banner channel with the unit id, in the same form as the video
        // readiness queries.
        boolean isReady = getSdkManageService().uparpuIsBannerReady(this, rvAdUnitId);
        sendMessageToUnity(UnityUparpuBannerCallback,
                CommonUtils.getCallbackResult("isReady",""+isReady,rvAdUnitId,""));
    }

    public void uparpuShowBanner(String rvAdUnitId){
        getSdkManageService().uparpuShowBanner(this,rvAdUnitId);
    }

    public void uparpuCloseBanner(String rvAdUnitId) {
        // Closing passes the same unit id and sends nothing to Unity directly. Any close word for
        // this channel can only come from the listener registered at create time.
        getSdkManageService().uparpuCloseBanner(this, rvAdUnitId);
    }

    /* ###################  优加SDK Banner END  ################### */

    /* ###################  优加SDK 原生视频 START  ################### */

    public void uparpuCreateNativeVideo(String rvAdUnitId){
        // The native listener covers seven events and has no "playFail" or "reward". For example,
        // CJM_UPARPU_VIDEO_PLAY_FAIL on a native unit sends nothing to Unity.
        getSdkManageService().uparpuCreateNativeVideo(this, rvAdUnitId,
                new OnCjmResultCallback() {
                    @Override
                    public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
                        switch (callbackEnum){
                            case CJM_UPARPU_VIDEO_LOAD_SUCCESS:
                                sendMessageToUnity(UnityUparpuNativeVideoCallback,
                                        CommonUtils.getCallbackResult("loadSuccess","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_LOAD_FAIL:
                                sendMessageToUnity(UnityUparpuNativeVideoCallback,
                                        CommonUtils.getCallbackResult("loadFail","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_SHOW:
                                sendMessageToUnity(UnityUparpuNativeVideoCallback,
                                        CommonUtils.getCallbackResult("show","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_START:
                                sendMessageToUnity(UnityUparpuNativeVideoCallback,
                                        CommonUtils.getCallbackResult("playStart","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_END:
                                sendMessageToUnity(UnityUparpuNativeVideoCallback,
                                        CommonUtils.getCallbackResult("playEnd","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_CLICK:
                                sendMessageToUnity(UnityUparpuNativeVideoCallback,
                                        CommonUtils.getCallbackResult("click","true",rvAdUnitId,msg));
                                break;
                            case CJM_UPARPU_VIDEO_CLOSE:
                                sendMessageToUnity(UnityUparpuNativeVideoCallback,
                                        CommonUtils.getCallbackResult("close","true",rvAdUnitId,msg));
                                break;
                        }
                    }
                });
    }

    public void uparpuLoadNativeVideo(String rvAdUnitId){
        getSdkManageService().uparpuLoadNativeVideo(this,rvAdUnitId);
    }

    public void uparpuIsNativeReady(String rvAdUnitId){
        // Reports readiness on the native channel, in the same form as the other readiness
        // queries.
        boolean isReady = getSdkManageService().uparpuIsNativeReady(this, rvAdUnitId);
        sendMessageToUnity(UnityUparpuNativeVideoCallback,
                CommonUtils.getCallbackResult("isReady",""+isReady,rvAdUnitId,""));
    }

    public void uparpuShowNativeVideo(String rvAdUnitId){
        getSdkManageService().uparpuShowNativeVideo(this,rvAdUnitId);
    }
    /* ###################  优加SDK 原生视频 END  ################### */

    /* ###################  优加SDK混合视频 START  ################### */
    @Deprecated
    public void uparpuClearVideo(){
        //已废弃，不做任何处理
    }

    /**
     * Multi-video events go to UnityUparpuMultiVideoCallback with the video status words, tagged
     * with vid, and to onCjmResultCallback when one is passed.
     */
    public void uparpuCreateMultiVideo(String vGroup, String vid, OnCjmResultCallback onCjmResultCallback) {
        if (getSdkManageService() != null) {
            // The id sent to Unity is vid, not vGroup. If two groups share a vid, Unity cannot
            // tell them apart from the message alone.
            getSdkManageService().uparpuCreateMultiVideo(this,vGroup,vid, new OnCjmResultCallback() {
                @Override
                public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
                    // The caller's callback runs first and receives every event, including those
                    // with no status word. A null caller callback is allowed and is simply
                    // skipped.
                    if (onCjmResultCallback != null) {
                        onCjmResultCallback.onCallback(callbackEnum, msg);
                    }
                    String status = videoStatus(callbackEnum);
                    // A null status means the event has no word, so it reaches only the caller's
                    // callback. For example, CJM_UPARPU_VIDEO_REWARD produces no Unity message on
                    // this channel.
                    if (status != null) {
                        sendMessageToUnity(UnityUparpuMultiVideoCallback,
                                CommonUtils.getCallbackResult(status,"true",vid,msg));
                    }
                }
            });
        }
    }

    /**
     * Matches the fullscreen listener's table word for word. The default branch returns null for
     * every other enum value, including reward, banner, tt, gif and init events.
     */
    private static String videoStatus(OnCjmResultCallback.CJMCallbackEnum callbackEnum) {
        switch (callbackEnum) {
            case CJM_UPARPU_VIDEO_LOAD_SUCCESS: return "loadSuccess";
            case CJM_UPARPU_VIDEO_LOAD_FAIL: return "loadFail";
            case CJM_UPARPU_VIDEO_SHOW: return "show";
            case CJM_UPARPU_VIDEO_PLAY_START: return "playStart";
            case CJM_UPARPU_VIDEO_PLAY_END: return "playEnd";
            case CJM_UPARPU_VIDEO_PLAY_FAIL: return "playFail";
            case CJM_UPARPU_VIDEO_CLICK: return "click";
            case CJM_UPARPU_VIDEO_CLOSE: return "close";
            default: return null;
        }
    }

    public void uparpuLoadMultiVideo(String vGroup, String vid) {
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuLoadMultiVideo(this,vGroup,vid);
        }
    }

    public void uparpuIsReadyMultiVideo(String vGroup, String vid) {
        if (getSdkManageService() != null) {
            // Reports readiness with vid as the id. When the multi channel name is unset, the
            // result is dropped even though the query still ran.
            boolean isReady = getSdkManageService().uparpuIsReadyMultiVideo(this,vGroup,vid);
            sendMessageToUnity(UnityUparpuMultiVideoCallback,
                    CommonUtils.getCallbackResult("isReady",""+isReady,vid,""));
        }
    }

    public void uparpuShowMultiVideo(String vGroup, String vid) {
        if (getSdkManageService() != null) {
            getSdkManageService().uparpuShowMultiVideo(this,vGroup,vid);
        }
    }
    /* ###################  优加SDK混合视频 END  ################### */

    //===============公共SDK被调用接口===============================

    public void init(){
        // Starts the SDK with this activity as context; the end of init goes to
        // UnityCommonInitCallback. The lifecycle forwarding below runs whether or not this has
        // been called.
        getSdkManageService().init(this, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
                // Only CJM_COMMONSDK_INIT is forwarded, with an empty id field because init has no
                // ad unit. Every other event given to this listener is ignored.
                if (callbackEnum == CJMCallbackEnum.CJM_COMMONSDK_INIT) {
                    sendMessageToUnity(UnityCommonInitCallback,
                            CommonUtils.getCallbackResult("init","true","",msg));
                }
            }
        });
    }

    public void setDebugLog(boolean isDebug){
        // Forwards the flag without the activity and reports nothing back to Unity.
        getSdkManageService().setDebugLog(isDebug);
    }

    //==============UnityPlayerActivity重写==========================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the check because Android requires it to be called from
        // onCreate, even when the activity finishes straight away.
        super.onCreate(savedInstanceState);
        // 被带到前台的重复实例直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // A finished duplicate still passes through onDestroy. That forwards to the same
            // static service the surviving instance uses, with the duplicate as the activity
            // argument.
            finish();
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded to the shared service after the superclass's resume, with this activity as the
        // context.
        getSdkManageService().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded after the superclass's pause handling, so the Unity player pauses before the
        // service is told.
        getSdkManageService().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is told after the superclass's destroy handling. The static instance itself
        // is kept for any later activity.
        getSdkManageService().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and intent are passed on unfiltered, whatever request
        // started them.
        getSdkManageService().onActivityResult(this,requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on unfiltered after the superclass has handled them.
        getSdkManageService().onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    //===================Unity的反射调用机制=========================

    /**
     * 传递方法名
     */
    private void sendMessageToUnity(String methodName,String param ) {
        // With no target object there is nowhere to send, so the message is logged and dropped
        // rather than queued. Unity must call setUnityGameObjectName before any event it wants to
        // receive.
        if (UnityGameObjectName == null) {
            MyLog.hsgLog().i("unityGameObjectName is null ! ");
            return;
        }
        // A null method name means that channel's setter was never called, and only that channel
        // is silenced.
        if (methodName == null){
            MyLog.hsgLog().i("methodName is null ! ");
            return;
        }
        // UnitySendMessage takes the GameObject name, a method name on its scripts and one string
        // argument. That is why every result is flattened into the single string from
        // getCallbackResult.
        UnityPlayer.UnitySendMessage(UnityGameObjectName, methodName, param);
    }

    /**
     * 设置传递reflection的Unity类名
     * @param unityGameObjectName
     */
    public void setUnityGameObjectName(String unityGameObjectName) {
        // Written to a static field, so the name applies to every instance of the activity.
        // Listeners registered before this call read it at send time, so they pick up the new name
        // too.
        this.UnityGameObjectName = unityGameObjectName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的类名：" + unityGameObjectName);
    }

    /**
     * 设置传递reflection的Unity回调方法名
     * @param unityCommonInitCallback
     */
    public void setUnityCommonInitCallbackName(String unityCommonInitCallback){
        // Read only when the init listener fires. It can therefore be set after init(), as long as
        // it is set before the SDK reports that init has finished.
        this.UnityCommonInitCallback = unityCommonInitCallback;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityCommonInitCallback);
    }

    /**
     * 设置传递reflection的Unity广告回调方法名
     * @param unityCsjRewardCallback
     */
    public void setUnityCsjRewardCallbackName(String unityCsjRewardCallback){
        // The tt reward listener reads this when each event fires, not when ttShowRewardVideo is
        // called.
        this.UnityCsjRewardCallback = unityCsjRewardCallback;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityCsjRewardCallback);
    }

    /**
     * 设置传递reflection的Unity回调方法名
     * @param unityCsjFullScreenCallback
     */
    public void setUnityCsjFullScreenCallbackName(String unityCsjFullScreenCallback) {
        // Read by the fullscreen listener at event time, in the same way as the reward name.
        this.UnityCsjFullScreenCallback = unityCsjFullScreenCallback;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityCsjFullScreenCallback);
    }

    /**
     * 设置传递reflection的Unity回调方法名
     * @param unityCjmAdGifCallback
     */
    public void setUnityCjmAdGifCallbackName(String unityCjmAdGifCallback) {
        // Shared by the gif show listener and both float size queries, so all their messages go to
        // one Unity method.
        this.UnityCjmAdGifCallback = unityCjmAdGifCallback;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityCjmAdGifCallback);
    }

    public void setUnityUparpuRewardVideoCallbackName(String unityUparpuRewardVideoCallback) {
        // Used by the reward video listener and by uparpuIsRewardReady.
        this.UnityUparpuRewardVideoCallback = unityUparpuRewardVideoCallback;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityUparpuRewardVideoCallback);
    }

    public void setUnityUparpuFullscreenVideoCallbackName(String unityUparpuFullscreenVideoCallback) {
        // Used by the fullscreen listener and by uparpuIsFullScreenReady.
        this.UnityUparpuFullscreenVideoCallback = unityUparpuFullscreenVideoCallback;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityUparpuFullscreenVideoCallback);
    }

    public void setUnityUparpuBannerCallbackName(String unityUparpuBannerCallback) {
        // Used by the banner listener and by uparpuIsBannerReady.
        this.UnityUparpuBannerCallback = unityUparpuBannerCallback;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityUparpuBannerCallback);
    }

    public void setUnityUparpuNativeVideoCallbackName(String unityUparpuNativeVideoCallback) {
        // Used by the native video listener and by uparpuIsNativeReady.
        this.UnityUparpuNativeVideoCallback = unityUparpuNativeVideoCallback;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityUparpuNativeVideoCallback);
    }

    public void setUnityUparpuMultiVideoCallbackName(String unityUparpuMultiVideoCallback) {
        // A single name serves the whole multi channel. The multi listener and
        // uparpuIsReadyMultiVideo send to it for every vGroup and vid.
        this.UnityUparpuMultiVideoCallback = unityUparpuMultiVideoCallback;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityUparpuMultiVideoCallback);
    }
}
