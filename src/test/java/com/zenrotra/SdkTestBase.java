package com.zenrotra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.unity3d.player.UnityPlayer;
import com.zenrotra.server.ServerStub;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs a test as the program runs: the app's CJMApplication, the server stand-in on the port the
 * manifest names, the real Umeng with its events watched through a shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class)
public abstract class SdkTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        ServerStub.start("src/main/AndroidManifest.xml");
    }

    @After
    public void clearRecords() {
        ServerStub.received.clear();
        ServerStub.adType = "1";
        UnityPlayer.messages.clear();
        Cocos2dxJavascriptJavaBridge.scripts.clear();
    }

    /** Idles the main looper until the condition holds, for five seconds at most. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("not reached in time");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bodies of the requests to this path that reached the server. */
    protected static List<String> serverBodies(String path) {
        List<String> bodies = new ArrayList<>();
        for (String line : new ArrayList<>(ServerStub.received)) {
            if (line.startsWith(path + " ")) {
                bodies.add(line.substring(path.length() + 1));
            }
        }
        return bodies;
    }

    /** The ad events that reached the server, as "event:adType". */
    protected static List<String> serverAdEvents() throws Exception {
        List<String> events = new ArrayList<>();
        for (String line : serverBodies("/adEvent")) {
            JSONObject body = new JSONObject(line);
            events.add(body.getString("event") + ":" + body.getInt("adType"));
        }
        return events;
    }

    /** What Unity's callback method received, as "status:flag:id". */
    protected static List<String> unityMessages(String method) throws Exception {
        List<String> result = new ArrayList<>();
        for (String[] message : new ArrayList<>(UnityPlayer.messages)) {
            if (message[1].equals(method)) {
                JSONObject json = new JSONObject(message[2]);
                result.add(json.getString("status") + ":" + json.getString("flag") + ":" + json.getString("id"));
            }
        }
        return result;
    }

    /** Answers the SDK's last permission request with the same result for each. */
    protected static String[] answerPermissions(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request.requestedPermissions;
    }

    /** The skip button that UpArpuRender puts in a native ad view. */
    protected static Button skipButton(View nativeAdView) {
        ArrayList<View> found = new ArrayList<>();
        nativeAdView.findViewsWithText(found, "跳过", View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }

    /** The views of this type in the activity's content frame. */
    protected static <T extends View> List<T> contentChildren(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<T> found = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                found.add(type.cast(content.getChildAt(i)));
            }
        }
        return found;
    }
}
