package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATSDK;
import com.zenrotra.SdkTestBase;
import com.zenrotra.ShadowMobclickAgent;
import com.zenrotra.ShadowUMConfigure;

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
        assertTrue(ShadowUMConfigure.calls.contains("init"));
        assertTrue(ShadowMobclickAgent.calls.contains("pageMode:AUTO"));
        assertTrue(ATSDK.isInitialised());
    }
}
