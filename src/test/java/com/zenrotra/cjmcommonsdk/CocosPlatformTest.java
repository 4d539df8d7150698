/*
 * Tests the Cocos activity's static bridge, where each ad or GIF call answers by handing a script
 * to Cocos2dxJavascriptJavaBridge. The first test fires one call per channel and expects the
 * scripts only after idle(), each naming that channel's JS function with a JSON argument. The
 * second test calls the private sender with a null function name and expects an error log and no
 * script. scripts() reduces each script to "Function status:flag:id" for comparison.
 */
package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.zenrotra.SdkTestBase;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CocosPlatformTest extends SdkTestBase {

    private CJMCommonSDKCocos3DPlatform activity;

    @Before
    public void startCocos() {
        activity = Robolectric.buildActivity(CJMCommonSDKCocos3DPlatform.class).setup().get();
    }

    @Test
    public void eachChannelCallsItsJsFunctionWithTheResultOnTheGlThread() throws Exception {
        CJMCommonSDKCocos3DPlatform.init(activity);
        CJMCommonSDKCocos3DPlatform.uparpuCreateRewardVideo(activity, "reward-c");
        CJMCommonSDKCocos3DPlatform.uparpuCreateFullScreenVideo(activity, "full-c");
        CJMCommonSDKCocos3DPlatform.uparpuCreateBanner(activity, "banner-c");
        CJMCommonSDKCocos3DPlatform.uparpuShowRewardVideo(activity, "reward-c");
        CJMCommonSDKCocos3DPlatform.uparpuShowFullScreenVideo(activity, "full-c");
        CJMCommonSDKCocos3DPlatform.uparpuCloseBanner(activity, "banner-c");
        // The show calls for reward and full screen come before any load, so their expected result
        // is playFail.
        CJMCommonSDKCocos3DPlatform.cjmShowGifAd(0, 0, 0, 1f, 1f, "#000000", "#FFFFFF", "gif-c");
        // Sent, but still waiting for the GL thread.
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());
        idle();

        assertEquals(List.of("CommonRewardCallback playFail:true:reward-c", "CommonFullScreenCallback playFail:true:full-c",
                "CommonBannerCallback close:true:banner-c", "CommonShowGifCallback showGifAd:true:gif-c"), scripts());
    }

    @Test
    public void aNullChannelIsLoggedAndDropped() throws Exception {
        // sendMessageToCocos3D is private and static, so it is reached through reflection and
        // invoked with a null receiver.
        Method send = CJMCommonSDKCocos3DPlatform.class.getDeclaredMethod("sendMessageToCocos3D", String.class, String.class);
        send.setAccessible(true);
        send.invoke(null, null, "{}");
        idle();

        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());
        // The dropped call must leave an error under the SDK's tag with exactly this message.
        assertTrue(ShadowLog.getLogsForTag("CJMCommonSDK").stream().anyMatch(log -> log.type == Log.ERROR && log.msg.equals("方法名为空")));
    }

    /** Each script as "Function status:flag:id", its argument read as JSON. */
    private static List<String> scripts() throws Exception {
        List<String> result = new ArrayList<>();
        for (String script : Cocos2dxJavascriptJavaBridge.scripts) {
            // Each script has the form Function(json). The JSON lies between the first '(' and the
            // final character, so the code assumes a closing ')' at the end; for example
            // CommonBannerCallback({"status":"close","flag":"true","id":"banner-c",...}) becomes
            // "CommonBannerCallback close:true:banner-c".
            int open = script.indexOf('(');
            JSONObject json = new JSONObject(script.substring(open + 1, script.length() - 1));
            result.add(script.substring(0, open) + " " + json.getString("status") + ":" + json.getString("flag") + ":" + json.getString("id"));
        }
        return result;
    }
}
