/*
 * Tests SdkManageImpl's init and the debug log switch. The first test starts init on a Cocos
 * activity, denies the permissions, and expects the init callback anyway, with Umeng and Reyun
 * started and Reyun on its default channel. The second test turns debug logging on and off through
 * the Cocos platform and checks five flags together, along with whether MyLog's info line reaches
 * the log.
 */
package com.zenrotra.cjmcommonsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;
import com.zenrotra.SdkTestBase;
import com.zenrotra.cjmcommonsdk.CJMCommonSDKCocos3DPlatform;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmgamesdk.CJMPlatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class SdkManageImplTest extends SdkTestBase {

    @Test
    public void permissionAnswer_startsUmengAndReyunEvenWhenDenied() throws Exception {
        Activity activity = Robolectric.buildActivity(CJMCommonSDKCocos3DPlatform.class).setup().get();
        List<OnCjmResultCallback.CJMCallbackEnum> results = new ArrayList<>();
        Tracking.exitSdk();
        // Umeng's own guard, cleared so that its start on the permission answer shows.
        UMConfigure.isInit = false;
        new SdkManageImpl().init(activity, (callbackEnum, msg) -> results.add(callbackEnum));
        // Denying every permission must still give the single init callback and start both
        // channels.
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        idle();

        assertEquals(List.of(OnCjmResultCallback.CJMCallbackEnum.CJM_COMMONSDK_INIT), results);
        assertTrue(UMConfigure.isInit);
        assertTrue(Tracking.isInitialised());
        // The manifest leaves the Reyun channel empty.
        assertEquals("_default_", Tracking.getChannelId());
    }

    @Test
    public void debugLog_switchesEveryChannelAndTheSdkLog() {
        CJMCommonSDKCocos3DPlatform.setDebugLog(true);
        // One call is expected to switch the Umeng, MyLog, TopOn, Reyun and CJMPlatform log flags
        // together.
        assertTrue(UMConfigure.isDebugLog() && MyLog.logFlag && ATSDK.isNetworkLogDebug() && Tracking.isDebugMode() && CJMPlatform.getInstance().isLogModel());
        MyLog.hsgLog().i("written");

        CJMCommonSDKCocos3DPlatform.setDebugLog(false);
        assertFalse(UMConfigure.isDebugLog() || MyLog.logFlag || ATSDK.isNetworkLogDebug() || Tracking.isDebugMode() || CJMPlatform.getInstance().isLogModel());
        // With the flag off, this line must not appear in the log.
        MyLog.hsgLog().i("not written");

        List<String> infos = new ArrayList<>();
        // Only info entries under the SDK's tag count, so other logs under that tag do not affect
        // the check.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CJMCommonSDK")) {
            if (item.type == Log.INFO) {
                infos.add(item.msg);
            }
        }
        assertTrue(infos.contains("written"));
        assertFalse(infos.contains("not written"));
    }
}
