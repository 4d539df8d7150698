/*
 * Defines the statistics calls the game makes. UMManager maps each level or skin method to one
 * fixed Umeng event id with the name as its label, and maps umOnEvent to an event id chosen by the
 * caller.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

import java.util.HashMap;

/**
 * Umeng statistics.
 */
public interface SdkUmengManageService extends SdkCommonManageService {

    void umStartLevel(Activity activity, String name);

    void umFinishLevel(Activity activity, String name);

    void umFailLevel(Activity activity, String name);

    void umJumpLevel(Activity activity, String name);

    void umSkinUnlock(Activity activity, String name);

    void umOnEvent(Activity activity, String event);

    void umOnEvent(Activity activity, String event, HashMap map);
}
