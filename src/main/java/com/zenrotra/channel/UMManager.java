/*
 * Forwards the game's statistics calls to Umeng's MobclickAgent and keeps no state of its own. The
 * five level and skin methods each send one fixed event id with the given name as its label, while
 * umOnEvent sends an event id chosen by the caller, with or without an attribute map. Among the
 * lifecycle hooks, only onCreate, onResume and onPause reach Umeng; the others are empty.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zenrotra.cjmcommonsdk.itf.SdkUmengManageService;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import java.util.HashMap;

/**
 * 友盟统计：关卡与皮肤事件带上关卡名或皮肤名
 */
public class UMManager implements SdkUmengManageService {

    @Override
    public void umStartLevel(Activity activity, String name) {
        // The id stays the same for every level and only the label changes, so Umeng counts all
        // level starts under one event; the shadow in the tests records this as
        // "startLevel:<name>".
        MobclickAgent.onEvent(activity, "startLevel", name);
    }

    @Override
    public void umFinishLevel(Activity activity, String name) {
        MobclickAgent.onEvent(activity, "finishLevel", name);
    }

    @Override
    public void umFailLevel(Activity activity, String name) {
        MobclickAgent.onEvent(activity, "failLevel", name);
    }

    @Override
    public void umJumpLevel(Activity activity, String name) {
        MobclickAgent.onEvent(activity, "jumpLevel", name);
    }

    @Override
    public void umSkinUnlock(Activity activity, String name) {
        MobclickAgent.onEvent(activity, "skinUnlock", name);
    }

    @Override
    public void umOnEvent(Activity activity, String event) {
        // Free-form event with no label; the caller owns the id string.
        MobclickAgent.onEvent(activity, event);
    }

    @Override
    public void umOnEvent(Activity activity, String event, HashMap map) {
        // The raw HashMap is handed to onEventObject as it is, so its keys and values become the
        // event's attributes.
        MobclickAgent.onEventObject(activity, event, map);
    }

    @Override
    public void setDebugLog(boolean enable) {
        // Turns on Umeng's own log output; the SDK's MyLog.logFlag is a separate switch.
        UMConfigure.setLogEnabled(enable);
    }

    /**
     * Started once the permissions are answered, so that Umeng can read the device.
     */
    @Override
    public void onCreate(Activity activity) {
        MyLog.hsgLog().i("友盟SDK初始化");
        // Passes the application context, so Umeng is not handed the activity itself.
        UMConfigure.init(activity.getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public void onResume(Activity activity) {
        // Pairs with onPause below; Umeng measures the time between the two as the activity's time
        // in front.
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    /**
     * Empty: Umeng needs nothing here, and the method exists only because SdkCommonManageService
     * declares it.
     */
    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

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
}
