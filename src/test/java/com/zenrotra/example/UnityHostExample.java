package com.zenrotra.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.zenrotra.cjmcommonsdk.CJMCommonSDKUnityPlatform;
import com.zenrotra.server.ServerStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Unity's part: the game's GameObject registers its callbacks and calls the activity by name.
 * Each UnitySendMessage that comes back is printed by the Unity stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @BeforeClass
    public static void startServer() throws Exception {
        ServerStub.start("src/main/AndroidManifest.xml");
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
        idle();

        // The system's answer to the permission request.
        ShadowActivity.PermissionsRequest request = shadowOf(unity).getLastRequestedPermission();
        shadowOf(unity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] grants = new int[request.requestedPermissions.length];
        Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
        unity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        idle();

        unity.umStartLevel("level-1");
        unity.cjmShowGifAd(20, 40, 0, 1f, 0.9f, "#FF8800", "#FFFFFF", "gif-1");
        unity.cjmGetFloatWidth(1f);

        unity.uparpuCreateRewardVideo("reward-1");
        unity.uparpuLoadRewardVideo("reward-1");
        idle();
        unity.uparpuIsRewardReady("reward-1");
        unity.uparpuShowRewardVideo("reward-1");
        idle();

        unity.uparpuCreateBanner("banner-1");
        unity.uparpuLoadBanner("banner-1");
        idle();
        unity.uparpuShowBanner("banner-1");
        idle();
        unity.uparpuCloseBanner("banner-1");
        idle();
    }

    /** Lets posted results and the server's answers come through. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }
}
