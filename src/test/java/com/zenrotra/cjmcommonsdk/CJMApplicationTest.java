/*
 * Checks the app's start-up work without calling anything itself: it waits for the body posted to
 * /activation and reads its package and version, then checks that Umeng was configured from the
 * manifest with auto page mode and that TopOn was initialised.
 */
package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATSDK;
import com.umeng.commonsdk.UMConfigure;
import com.zenrotra.SdkTestBase;
import com.zenrotra.ShadowMobclickAgent;

import org.json.JSONObject;
import org.junit.Test;

public class CJMApplicationTest extends SdkTestBase {

    @Test
    public void appStart_activatesAndStartsUmengAndTopOn() throws Exception {
        // Robolectric has started the app's CJMApplication.
        await(() -> !serverBodies("/activation").isEmpty());
        JSONObject activation = new JSONObject(serverBodies("/activation").get(0));
        assertEquals("com.zenrotra.cjmcommonsdk", activation.getString("package"));
        assertEquals("1.0.0", activation.getString("version"));
        // The real Umeng started with the manifest's key and channel.
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("5f0000000000000000000000", UMConfigure.sAppkey);
        assertEquals("sample", UMConfigure.sChannel);
        assertTrue(ShadowMobclickAgent.calls.contains("pageMode:AUTO"));
        assertTrue(ATSDK.isInitialised());
    }
}
