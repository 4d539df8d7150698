/*
 * Drives the Cocos bridge's static entry points in order under Robolectric: init and the
 * permission answer, then a reward video, a banner and a floating GIF ad, printing the two values
 * the calls return. ExampleHost.idle() after each step runs the main looper so that results posted
 * there arrive before the next call.
 */
package com.zenrotra.example;

import com.zenrotra.cjmcommonsdk.CJMCommonSDKCocos3DPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The JS side's part: the game's scripts call the static methods by name. Each result comes back
 * as an evalString, printed by the Cocos stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CocosHostExample {

    /**
     * Runs once for the class, so the server stub is up before the activity is built and init
     * runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ExampleHost.startServer();
    }

    @Test
    public void run() throws Exception {
        CJMCommonSDKCocos3DPlatform activity = Robolectric.buildActivity(CJMCommonSDKCocos3DPlatform.class).setup().get();
        CJMCommonSDKCocos3DPlatform.setDebugLog(true);
        CJMCommonSDKCocos3DPlatform.init(activity);
        // Answers the activity's last permission request, so init must already have asked for
        // permissions by this line.
        ExampleHost.grantAskedPermissions(activity);
        ExampleHost.idle();

        CJMCommonSDKCocos3DPlatform.uparpuCreateRewardVideo(activity, "reward-1");
        CJMCommonSDKCocos3DPlatform.uparpuLoadRewardVideo(activity, "reward-1");
        ExampleHost.idle();
        // Asked only after idle(), because a load's result, as the ad stubs post it, reaches the
        // main looper only when the looper runs.
        System.out.println("uparpuIsRewardReady: " + CJMCommonSDKCocos3DPlatform.uparpuIsRewardReady(activity, "reward-1"));
        CJMCommonSDKCocos3DPlatform.uparpuShowRewardVideo(activity, "reward-1");
        ExampleHost.idle();

        CJMCommonSDKCocos3DPlatform.uparpuCreateBanner(activity, "banner-1");
        CJMCommonSDKCocos3DPlatform.uparpuLoadBanner(activity, "banner-1");
        ExampleHost.idle();
        CJMCommonSDKCocos3DPlatform.uparpuShowBanner(activity, "banner-1");
        ExampleHost.idle();
        CJMCommonSDKCocos3DPlatform.uparpuCloseBanner(activity, "banner-1");
        ExampleHost.idle();

        CJMCommonSDKCocos3DPlatform.cjmShowGifAd(20, 40, 0, 1f, 0.9f, "#FF8800", "#FFFFFF", "gif-1");
        System.out.println("cjmGetFloatWidth: " + CJMCommonSDKCocos3DPlatform.cjmGetFloatWidth(activity, 1f));
        ExampleHost.idle();
        CJMCommonSDKCocos3DPlatform.cjmDismissAd();
    }
}
