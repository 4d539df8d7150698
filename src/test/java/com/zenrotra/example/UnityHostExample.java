/*
 * Drives the Unity activity's instance methods under Robolectric in order: it names the GameObject
 * and its callback methods, then runs init, the permission answer, level tracking, the floating
 * GIF ad, a reward video and a banner. The names are set first so that messages sent from init
 * onward have a target. idle() after each load or show runs the main looper, so posted results are
 * sent before the next step.
 */
package com.zenrotra.example;

import com.zenrotra.cjmcommonsdk.CJMCommonSDKUnityPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Unity's part: the game's GameObject registers its callbacks and calls the activity by name.
 * Each UnitySendMessage that comes back is printed by the Unity stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @BeforeClass
    public static void startServer() throws Exception {
        ExampleHost.startServer();
    }

    @Test
    public void run() throws Exception {
        CJMCommonSDKUnityPlatform unity = Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup().get();
        unity.setUnityGameObjectName("SDKBridge");
        unity.setUnityCommonInitCallbackName("OnInit");
        unity.setUnityCjmAdGifCallbackName("OnGifAd");
        unity.setUnityUparpuRewardVideoCallbackName("OnRewardVideo");
        unity.setUnityUparpuBannerCallbackName("OnBanner");
        unity.setDebugLog(true);
        unity.init();
        // The looper runs once here, before the permission answer, and grantAskedPermissions needs
        // a request to have been made by this point.
        ExampleHost.idle();

        ExampleHost.grantAskedPermissions(unity);
        ExampleHost.idle();

        unity.umStartLevel("level-1");
        unity.cjmShowGifAd(20, 40, 0, 1f, 0.9f, "#FF8800", "#FFFFFF", "gif-1");
        unity.cjmGetFloatWidth(1f);

        unity.uparpuCreateRewardVideo("reward-1");
        unity.uparpuLoadRewardVideo("reward-1");
        ExampleHost.idle();
        unity.uparpuIsRewardReady("reward-1");
        unity.uparpuShowRewardVideo("reward-1");
        ExampleHost.idle();

        unity.uparpuCreateBanner("banner-1");
        unity.uparpuLoadBanner("banner-1");
        ExampleHost.idle();
        unity.uparpuShowBanner("banner-1");
        ExampleHost.idle();
        unity.uparpuCloseBanner("banner-1");
        ExampleHost.idle();
    }
}
