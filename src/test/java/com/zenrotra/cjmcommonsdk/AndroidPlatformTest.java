/*
 * Drives the CJMCommonSDKPlatform object from a plain Robolectric activity and records only each
 * callback's enum name in results, so a test can compare the exact order of events. The tests
 * cover the deprecated init answering once the permission result is passed on, a full screen
 * video's load and show cycle, a native video shown before any load, and the multi video paths. In
 * those paths, loadMulti sets the stub server's adType answer before create and load, waits, and
 * then returns the ids that are ready. It also checks that the combined readiness agrees with
 * those ids.
 */
package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback.CJMCallbackEnum.*;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.zenrotra.SdkTestBase;
import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.server.ServerStub;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


public class AndroidPlatformTest extends SdkTestBase {

    private final CJMCommonSDKPlatform sdk = CJMCommonSDKPlatform.getInstance();
    private final List<String> results = new ArrayList<>();
    /**
     * The message argument is dropped, so assertions see only the sequence of enum names.
     */
    private final OnCjmResultCallback callback = (callbackEnum, msg) -> results.add(callbackEnum.name());
    private Activity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void deprecatedInit_reportsToItsCallbackOnThePermissionAnswer() throws Exception {
        sdk.init(game, callback);
        // The game's activity hands the system's answer on.
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        sdk.onRequestPermissionsResult(game, request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The permission answer alone adds nothing; the init callback is expected only after
        // idle() runs, so it is delivered later and not inside onRequestPermissionsResult.
        assertTrue(results.isEmpty());
        idle();
        assertEquals(List.of(CJM_COMMONSDK_INIT.name()), results);
    }

    @Test
    public void fullScreenVideo_loadsAndPlaysThrough() throws Exception {
        sdk.uparpuCreateFullScreenVideo(game, "full-p", callback);
        sdk.uparpuLoadFullScreenVideo(game, "full-p");
        idle();
        assertTrue(sdk.uparpuIsFullScreenReady(game, "full-p"));
        // No idle() follows the show, so the whole run from show through close must reach the
        // callback before the assertion.
        sdk.uparpuShowFullScreenVideo(game, "full-p");

        assertEquals(names(CJM_UPARPU_VIDEO_LOAD_SUCCESS, CJM_UPARPU_VIDEO_SHOW, CJM_UPARPU_VIDEO_PLAY_START, CJM_UPARPU_VIDEO_PLAY_END,
                CJM_UPARPU_VIDEO_CLOSE), results);
        // Once the video has been closed it is expected to be no longer ready.
        assertFalse(sdk.uparpuIsFullScreenReady(game, "full-p"));
    }

    @Test
    public void nativeVideo_shownWithNothingLoadedReportsALoadFailure() {
        sdk.uparpuCreateNativeVideo(game, "native-p", callback);
        // Nothing was loaded, so the show is expected to report a load failure instead of any show
        // or play event.
        sdk.uparpuShowNativeVideo(game, "native-p");
        assertEquals(names(CJM_UPARPU_VIDEO_LOAD_FAIL), results);
    }

    @Test
    public void multiVideo_serverAnswerOneLoadsFullScreen() throws Exception {
        assertEquals(List.of("full-1"), loadMulti("1", "full-1", "native-1"));
    }

    @Test
    public void multiVideo_serverAnswerTwoLoadsNative() throws Exception {
        assertEquals(List.of("native-2"), loadMulti("2", "full-2", "native-2"));
    }

    @Test
    public void multiVideo_anotherAnswerLoadsNothing() throws Exception {
        assertEquals(List.of(), loadMulti("3", "full-3", "native-3"));
        // With answer "3" neither format is loaded, and the multi show is expected to produce no
        // callback at all.
        sdk.uparpuShowMultiVideo(game, "full-3", "native-3");
        assertTrue(results.isEmpty());
    }

    @Test
    public void multiVideo_serverDownFallsBackToFullScreen() throws Exception {
        // The server is stopped, yet the result expected is the full screen id even though adType
        // says "2", so an unreachable server falls back to full screen.
        ServerStub.stop();
        try {
            assertEquals(List.of("full-4"), loadMulti("2", "full-4", "native-4"));
        } finally {
            // Restarted in finally so that later tests still find a server even when the assertion
            // fails.
            startServer();
        }
    }

    /** Loads a multi video with the server answering adType; gives the ids that are then ready. */
    private List<String> loadMulti(String adType, String fullId, String nativeId) throws Exception {
        ServerStub.adType = adType;
        sdk.uparpuCreateMultiVideo(game, fullId, nativeId, callback);
        sdk.uparpuLoadMultiVideo(game, fullId, nativeId);
        // Answer "3" brings no load success callback to wait for, so the static adType field of
        // SdkManageImpl is read through reflection until it holds "3", which shows that the
        // server's answer has arrived.
        if (adType.equals("3")) {
            Field answer = SdkManageImpl.class.getDeclaredField("adType");
            answer.setAccessible(true);
            await(() -> {
                try {
                    return "3".equals(answer.get(null));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
        } else {
            await(() -> results.contains(CJM_UPARPU_VIDEO_LOAD_SUCCESS.name()));
        }
        List<String> ready = new ArrayList<>();
        if (sdk.uparpuIsFullScreenReady(game, fullId)) {
            ready.add(fullId);
        }
        if (sdk.uparpuIsNativeReady(game, nativeId)) {
            ready.add(nativeId);
        }
        // The combined check must be true exactly when at least one id is ready; for answer "2",
        // only native-2 is ready and the result is true.
        assertEquals(!ready.isEmpty(), sdk.uparpuIsReadyMultiVideo(game, fullId, nativeId));
        return ready;
    }

    /**
     * Turns the enums into their names in the given order, matching the strings that callback
     * stores.
     */
    private static List<String> names(OnCjmResultCallback.CJMCallbackEnum... values) {
        List<String> names = new ArrayList<>();
        for (OnCjmResultCallback.CJMCallbackEnum value : values) {
            names.add(value.name());
        }
        return names;
    }
}
