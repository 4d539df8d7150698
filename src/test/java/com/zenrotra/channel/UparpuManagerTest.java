/*
 * Robolectric tests that drive TopOn ad slots through the CJMCommonSDKPlatform singleton on a real
 * activity. They check that ad events reach the server with the right type, that a missing slot is
 * created again, that readiness can be asked from another thread, that the native ad's skip button
 * works, and that only one banner is shown at a time. The server records and await() from
 * SdkTestBase observe uploads, and idle() delivers main-looper callbacks.
 */
package com.zenrotra.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.zenrotra.SdkTestBase;
import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class UparpuManagerTest extends SdkTestBase {

    /**
     * The platform is a singleton, so slots created in one test can still exist in the next; each
     * test uses its own ad ids.
     */
    private final CJMCommonSDKPlatform sdk = CJMCommonSDKPlatform.getInstance();
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity with an empty
     * content frame.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<>();
    /**
     * Records only the enum name; msg is not checked.
     */
    private final OnCjmResultCallback callback = (callbackEnum, msg) -> results.add(callbackEnum.name());

    @Test
    public void adEvents_reachTheServerWithTheirAdType() throws Exception {
        sdk.uparpuCreateRewardVideo(activity, "reward-e", callback);
        sdk.uparpuCreateFullScreenVideo(activity, "full-e", callback);
        sdk.uparpuCreateBanner(activity, "banner-e", callback);
        sdk.uparpuLoadRewardVideo(activity, "reward-e");
        sdk.uparpuLoadFullScreenVideo(activity, "full-e");
        sdk.uparpuLoadBanner(activity, "banner-e");
        // Lets the load results arrive before the shows, which need a loaded slot.
        idle();
        sdk.uparpuShowRewardVideo(activity, "reward-e");
        sdk.uparpuShowFullScreenVideo(activity, "full-e");
        sdk.uparpuShowBanner(activity, "banner-e");
        idle();
        // Closing sends no upload; the expected list has no entry for it.
        sdk.uparpuCloseBanner(activity, "banner-e");
        // An empty placement id fails to load.
        sdk.uparpuLoadRewardVideo(activity, "");
        sdk.uparpuLoadFullScreenVideo(activity, "");
        sdk.uparpuLoadBanner(activity, "");

        // Uploads arrive asynchronously from the request thread, so the test waits for all twelve
        // before comparing.
        await(() -> serverBodies("/adEvent").size() >= 12);
        // The expected order is three first loads, three shows, three second loads and the three
        // failures of the empty-id loads. Types are 1 for reward, 2 for full-screen and 3 for
        // banner, kept in order by the single request thread.
        assertEquals(List.of("load:1", "load:2", "load:3", "show:1", "show:2", "show:3", "load:1", "load:2", "load:3",
                "loadFail:1", "loadFail:2", "loadFail:3"), serverAdEvents());
    }

    @Test
    public void aMissingSlotIsCreatedAgainWithTheSharedCallback() {
        sdk.uparpuCreateRewardVideo(activity, "reward-a", callback);
        // Asking readiness for an id that was never created returns false.
        assertFalse(sdk.uparpuIsRewardReady(activity, "reward-b"));
        // "reward-c" was never created. Its load result still reaches the shared callback, and it
        // is the only result, since "reward-a" was never loaded.
        sdk.uparpuLoadRewardVideo(activity, "reward-c");
        idle();

        assertTrue(sdk.uparpuIsRewardReady(activity, "reward-c"));
        assertEquals(List.of(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_SUCCESS.name()), results);
    }

    @Test
    public void readiness_askedFromAnotherThreadBeforeTheSlotExistsIsFalse() throws Exception {
        List<Object> answers = new ArrayList<>();
        Thread game = new Thread(() -> {
            try {
                // Runs on a thread other than the main one.
                answers.add(sdk.uparpuIsRewardReady(activity, "reward-t"));
                answers.add(sdk.uparpuIsFullScreenReady(activity, "full-t"));
                answers.add(sdk.uparpuIsBannerReady(activity, "banner-t"));
                answers.add(sdk.uparpuIsNativeReady(activity, "native-t"));
            } catch (RuntimeException e) {
                answers.add(e);
            }
        });
        game.start();
        // join() makes the other thread's writes to answers visible here before the assert.
        game.join();
        assertEquals(List.of(false, false, false, false), answers);
    }

    @Test
    public void aNativeShownAgainLeavesTheShownOneForItsSkipButton() {
        sdk.uparpuCreateNativeVideo(activity, "native-s", callback);
        sdk.uparpuLoadNativeVideo(activity, "native-s");
        idle();
        sdk.uparpuShowNativeVideo(activity, "native-s");
        // The slot is reloaded while its first ad is still on screen.
        sdk.uparpuLoadNativeVideo(activity, "native-s");
        idle();
        sdk.uparpuShowNativeVideo(activity, "native-s");
        List<ATNativeAdView> shown = contentChildren(activity, ATNativeAdView.class);
        // The second show adds no second view while one is already shown.
        assertEquals(1, shown.size());

        // Clicking the skip button of the shown view removes it from the content frame.
        skipButton(shown.get(0)).performClick();
        assertEquals(0, contentChildren(activity, ATNativeAdView.class).size());
    }

    @Test
    public void onlyOneBannerIsShownAtATime() {
        sdk.uparpuCreateBanner(activity, "banner-1", callback);
        sdk.uparpuCreateBanner(activity, "banner-2", callback);
        sdk.uparpuLoadBanner(activity, "banner-1");
        sdk.uparpuLoadBanner(activity, "banner-2");
        idle();
        sdk.uparpuShowBanner(activity, "banner-1");
        // The second show is ignored while "banner-1" is displayed.
        sdk.uparpuShowBanner(activity, "banner-2");
        List<ATBannerView> shown = contentChildren(activity, ATBannerView.class);
        assertEquals(1, shown.size());
        // Closing a slot that is not shown leaves the shown banner, and showing it again adds nothing.
        sdk.uparpuCloseBanner(activity, "banner-2");
        sdk.uparpuShowBanner(activity, "banner-1");
        // The same view object is still there, and no copy was added.
        assertEquals(shown, contentChildren(activity, ATBannerView.class));

        sdk.uparpuCloseBanner(activity, "banner-1");
        assertEquals(0, contentChildren(activity, ATBannerView.class).size());
        // After closing, the slot must be loaded again before it is ready.
        assertFalse(sdk.uparpuIsBannerReady(activity, "banner-1"));
        // "banner-2" was loaded earlier and never shown, so it can be shown now that no banner is
        // on screen.
        sdk.uparpuShowBanner(activity, "banner-2");
        assertEquals(1, contentChildren(activity, ATBannerView.class).size());
        // Leaves no banner shown in the singleton when the test ends.
        sdk.uparpuCloseBanner(activity, "banner-2");
    }
}
