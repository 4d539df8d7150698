/*
 * Tests the Unity activity, which forwards results to UnityPlayer messages addressed to a game
 * object and a callback name that Unity sets per channel. Each test sets the names it needs,
 * drives the SDK, and compares the messages for one name, read as status:flag:value. The tests
 * cover init and permissions, lifecycle forwarding, Umeng statistics, the GIF ad and float sizes,
 * and reward, banner, native and multi videos. They also check that a result is dropped when
 * either name is unset and that a duplicate activity brought to the front finishes itself.
 */
package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeAdView;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.zenrotra.SdkTestBase;
import com.zenrotra.ShadowMobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnityPlatformTest extends SdkTestBase {

    private ActivityController<CJMCommonSDKUnityPlatform> controller;
    private CJMCommonSDKUnityPlatform unity;

    @Before
    public void startUnity() {
        // The controller is kept so that tests can drive pause, resume, stop and destroy later;
        // every test shares the game object name "Bridge".
        controller = Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup();
        unity = controller.get();
        unity.setUnityGameObjectName("Bridge");
    }

    @Test
    public void init_startsTheChannelsAndTellsUnityOnThePermissionAnswer() throws Exception {
        unity.setUnityCommonInitCallbackName("OnInit");
        // Reyun is stopped and Umeng's guard cleared first, so the assertion below shows that init
        // alone starts neither.
        Tracking.exitSdk();
        // Umeng's own guard, cleared so that its start on the permission answer shows.
        UMConfigure.isInit = false;
        unity.init();
        idle();
        assertFalse(Tracking.isInitialised() || UMConfigure.isInit);

        String[] asked = answerPermissions(unity, PackageManager.PERMISSION_GRANTED);

        // Exactly these two permissions are expected, in this order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE), Arrays.asList(asked));
        await(() -> !UnityPlayer.messages.isEmpty());
        // Init carries no id, so the third field is empty.
        assertEquals(List.of("init:true:"), unityMessages("OnInit"));
        assertTrue(Tracking.isInitialised());
        assertTrue(UMConfigure.isInit);
    }

    @Test
    public void lifecycle_reachesUmengTopOnReyunAndThePermissionHelper() throws Exception {
        unity.setUnityCommonInitCallbackName("OnInit");
        unity.init();
        // The answer comes back as an activity result for the SDK's own request code.
        unity.onActivityResult(1000, Activity.RESULT_OK, null);
        await(() -> !UnityPlayer.messages.isEmpty());
        assertTrue(Tracking.isInitialised());

        ATSDK.init(unity, null, null);
        // Pause and resume are expected to reach Umeng's MobclickAgent as onPause and onResume.
        controller.pause().resume();
        assertTrue(ShadowMobclickAgent.calls.containsAll(List.of("onPause", "onResume")));
        assertTrue(ATSDK.isInitialised());

        // Taking the activity all the way to destroy is expected to stop Reyun once idle() runs.
        controller.pause().stop().destroy();
        idle();
        assertFalse(Tracking.isInitialised());
    }

    @Test
    public void umengStats_carryTheirNamesAndJsonParameters() {
        unity.umStartLevel("L1");
        unity.umFinishLevel("L1");
        unity.umFailLevel("L2");
        unity.umJumpLevel("L3");
        unity.umSkinUnlock("red");
        unity.umOnEvent("buy");
        unity.umOnEvent("shop", "{\"coins\":5}");

        // Only the last seven calls are compared, because start-up can already have recorded
        // calls. A JSON parameter string arrives as a map, so "shop" with {"coins":5} becomes
        // "shop{coins=5}".
        assertEquals(List.of("startLevel:L1", "finishLevel:L1", "failLevel:L2", "jumpLevel:L3", "skinUnlock:red", "buy", "shop{coins=5}"),
                ShadowMobclickAgent.calls.subList(ShadowMobclickAgent.calls.size() - 7, ShadowMobclickAgent.calls.size()));
    }

    @Test
    public void gifAd_showsReportsAndSendsItsFloatSize() throws Exception {
        unity.setUnityCjmAdGifCallbackName("OnGif");
        unity.init();
        unity.cjmShowGifAd(10, 20, 0, 1f, 1f, "#FF8800", "#FFFFFF", "gif-1");
        // An unparsable colour makes this show fail, so gif-2 reports flag false while gif-1
        // reports true.
        unity.cjmShowGifAd(10, 20, 0, 1f, 1f, "not a colour", "#FFFFFF", "gif-2");
        unity.cjmGetFloatWidth(1f);
        unity.cjmGetFloatHeight(2f);
        idle();

        // The expected sizes are 80 dp and 200 dp turned into pixels by the display density and
        // rounded; at a density of 2 they would be 160 and 400.
        int width = Math.round(80 * unity.getResources().getDisplayMetrics().density);
        int height = Math.round(200 * unity.getResources().getDisplayMetrics().density);
        assertEquals(List.of("floatWidth:true:" + width, "floatHeight:true:" + height, "showGifAd:true:gif-1", "showGifAd:false:gif-2"),
                unityMessages("OnGif"));
        int shown = contentChildren(unity, TextView.class).size();
        unity.cjmDismissAd();
        // Dismissing removes exactly one TextView from the content view.
        assertEquals(shown - 1, contentChildren(unity, TextView.class).size());
    }

    @Test
    public void rewardVideo_loadsAndPlaysThrough() throws Exception {
        unity.setUnityUparpuRewardVideoCallbackName("OnReward");
        unity.uparpuCreateRewardVideo("reward-u");
        // Asking before the load yields isReady:false, which comes first in the expected list.
        unity.uparpuIsRewardReady("reward-u");
        unity.uparpuLoadRewardVideo("reward-u");
        idle();
        unity.uparpuIsRewardReady("reward-u");
        unity.uparpuShowRewardVideo("reward-u");

        // A single show is expected to run through playStart, playEnd, reward and close with no
        // idle() in between.
        assertEquals(List.of("isReady:false:reward-u", "loadSuccess:true:reward-u", "isReady:true:reward-u", "playStart:true:reward-u",
                "playEnd:true:reward-u", "reward:true:reward-u", "close:true:reward-u"), unityMessages("OnReward"));
    }

    @Test
    public void banner_isShownAtTheBottomAndClosed() throws Exception {
        unity.setUnityUparpuBannerCallbackName("OnBanner");
        unity.uparpuCreateBanner("banner-u");
        unity.uparpuLoadBanner("banner-u");
        idle();
        unity.uparpuIsBannerReady("banner-u");
        unity.uparpuShowBanner("banner-u");
        idle();
        // The banner view is expected as one child of the content view only after the show and a
        // further idle().
        assertEquals(1, contentChildren(unity, ATBannerView.class).size());

        unity.uparpuCloseBanner("banner-u");
        unity.uparpuIsBannerReady("banner-u");

        // Closing removes the banner view at once and makes the banner no longer ready.
        assertEquals(0, contentChildren(unity, ATBannerView.class).size());
        assertEquals(List.of("loadSuccess:true:banner-u", "isReady:true:banner-u", "show:true:banner-u", "close:true:banner-u",
                "isReady:false:banner-u"), unityMessages("OnBanner"));
    }

    @Test
    public void nativeVideo_isRenderedAndItsSkipButtonClosesIt() throws Exception {
        unity.setUnityUparpuNativeVideoCallbackName("OnNative");
        unity.uparpuCreateNativeVideo("native-u");
        unity.uparpuIsNativeReady("native-u");
        unity.uparpuLoadNativeVideo("native-u");
        idle();
        unity.uparpuIsNativeReady("native-u");
        unity.uparpuShowNativeVideo("native-u");
        idle();
        List<ATNativeAdView> shown = contentChildren(unity, ATNativeAdView.class);
        assertEquals(1, shown.size());

        Button skip = skipButton(shown.get(0));
        skip.performClick();
        // The skip button is clicked twice, but close appears only once in the expected list, and
        // no playEnd is reported.
        skip.performClick();
        unity.uparpuIsNativeReady("native-u");

        assertEquals(0, contentChildren(unity, ATNativeAdView.class).size());
        assertEquals(List.of("isReady:false:native-u", "loadSuccess:true:native-u", "isReady:true:native-u", "show:true:native-u",
                "playStart:true:native-u", "close:true:native-u", "isReady:false:native-u"), unityMessages("OnNative"));
    }

    @Test
    public void multiVideo_sendsItsEventsAndReadinessToItsName() throws Exception {
        unity.setUnityUparpuMultiVideoCallbackName("OnMulti");
        // No callback object is passed, so results go out only as Unity messages under OnMulti.
        unity.uparpuCreateMultiVideo("multi-full", "multi-native", null);
        unity.uparpuLoadMultiVideo("multi-full", "multi-native");
        // The load first asks the server for /adType; the test waits for that request and then for
        // the first message.
        await(() -> !serverBodies("/adType").isEmpty());
        await(() -> !UnityPlayer.messages.isEmpty());
        unity.uparpuIsReadyMultiVideo("multi-full", "multi-native");
        unity.uparpuShowMultiVideo("multi-full", "multi-native");

        // Every expected message carries the native id, so with the stub's answer here only the
        // native format loads and is shown.
        assertEquals(List.of("loadSuccess:true:multi-native", "isReady:true:multi-native", "show:true:multi-native",
                "playStart:true:multi-native", "playEnd:true:multi-native", "close:true:multi-native"), unityMessages("OnMulti"));
    }

    @Test
    public void multiVideo_alsoReportsToTheCallbackPassedIn() throws Exception {
        List<String> events = new ArrayList<>();
        // Alongside any Unity message, the callback passed at creation is expected to get the load
        // success.
        unity.uparpuCreateMultiVideo("multi-full-c", "multi-native-c", (callbackEnum, msg) -> events.add(callbackEnum.name()));
        unity.uparpuLoadMultiVideo("multi-full-c", "multi-native-c");
        await(() -> !events.isEmpty());
        assertEquals(List.of("CJM_UPARPU_VIDEO_LOAD_SUCCESS"), events);
    }

    @Test
    public void results_whoseNameIsUnsetAreDropped() throws Exception {
        // A null callback name, and then a null game object name, must each make the result vanish
        // without a message.
        unity.setUnityUparpuFullscreenVideoCallbackName(null);
        unity.uparpuIsFullScreenReady("full-u");
        unity.setUnityUparpuFullscreenVideoCallbackName("OnFull");
        unity.setUnityGameObjectName(null);
        unity.uparpuIsFullScreenReady("full-u");
        assertTrue(UnityPlayer.messages.isEmpty());

        unity.setUnityGameObjectName("Bridge");
        // Only when both names are set does the readiness reach Unity.
        unity.uparpuIsFullScreenReady("full-u");
        assertEquals(List.of("isReady:false:full-u"), unityMessages("OnFull"));
    }

    @Test
    public void onCreate_closesADuplicateBroughtToTheFront() {
        Intent broughtToFront = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // A second instance started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes during onCreate,
        // while the instance already running stays open.
        assertTrue(Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class, broughtToFront).create().get().isFinishing());
        assertFalse(unity.isFinishing());
    }
}
