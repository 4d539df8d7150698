package com.zenrotra.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.anythink.banner.api.ATBannerView;
import com.zenrotra.SdkTestBase;
import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class UparpuManagerTest extends SdkTestBase {

    private final CJMCommonSDKPlatform sdk = CJMCommonSDKPlatform.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<>();
    private final OnCjmResultCallback callback = (callbackEnum, msg) -> results.add(callbackEnum.name());

    @Test
    public void adEvents_reachTheServerWithTheirAdType() throws Exception {
        sdk.uparpuCreateRewardVideo(activity, "reward-e", callback);
        sdk.uparpuCreateFullScreenVideo(activity, "full-e", callback);
        sdk.uparpuCreateBanner(activity, "banner-e", callback);
        sdk.uparpuLoadRewardVideo(activity, "reward-e");
        sdk.uparpuLoadFullScreenVideo(activity, "full-e");
        sdk.uparpuLoadBanner(activity, "banner-e");
        idle();
        sdk.uparpuShowRewardVideo(activity, "reward-e");
        sdk.uparpuShowFullScreenVideo(activity, "full-e");
        sdk.uparpuShowBanner(activity, "banner-e");
        idle();
        sdk.uparpuCloseBanner(activity, "banner-e");
        // An empty placement id fails to load.
        sdk.uparpuLoadRewardVideo(activity, "");
        sdk.uparpuLoadFullScreenVideo(activity, "");
        sdk.uparpuLoadBanner(activity, "");

        await(() -> serverBodies("/adEvent").size() >= 12);
        assertEquals(List.of("load:1", "load:2", "load:3", "show:1", "show:2", "show:3", "load:1", "load:2", "load:3",
                "loadFail:1", "loadFail:2", "loadFail:3"), serverAdEvents());
    }

    @Test
    public void aMissingSlotIsCreatedAgainWithTheSharedCallback() {
        sdk.uparpuCreateRewardVideo(activity, "reward-a", callback);
        assertFalse(sdk.uparpuIsRewardReady(activity, "reward-b"));
        sdk.uparpuLoadRewardVideo(activity, "reward-c");
        idle();

        assertTrue(sdk.uparpuIsRewardReady(activity, "reward-c"));
        assertEquals(List.of(OnCjmResultCallback.CJMCallbackEnum.CJM_UPARPU_VIDEO_LOAD_SUCCESS.name()), results);
    }

    @Test
    public void onlyOneBannerIsShownAtATime() {
        sdk.uparpuCreateBanner(activity, "banner-1", callback);
        sdk.uparpuCreateBanner(activity, "banner-2", callback);
        sdk.uparpuLoadBanner(activity, "banner-1");
        sdk.uparpuLoadBanner(activity, "banner-2");
        idle();
        sdk.uparpuShowBanner(activity, "banner-1");
        sdk.uparpuShowBanner(activity, "banner-2");
        List<ATBannerView> shown = contentChildren(activity, ATBannerView.class);
        assertEquals(1, shown.size());

        sdk.uparpuCloseBanner(activity, "banner-1");
        assertEquals(0, contentChildren(activity, ATBannerView.class).size());
        assertFalse(sdk.uparpuIsBannerReady(activity, "banner-1"));
        sdk.uparpuShowBanner(activity, "banner-2");
        assertEquals(1, contentChildren(activity, ATBannerView.class).size());
        sdk.uparpuCloseBanner(activity, "banner-2");
    }
}
