package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATSDK;
import com.zenrotra.SdkTestBase;
import com.zenrotra.ShadowMobclickAgent;
import com.zenrotra.ShadowUMConfigure;
import com.zenrotra.server.ServerStub;

import org.junit.Test;

public class CJMApplicationTest extends SdkTestBase {

    @Test
    public void appStart_activatesAndStartsUmengAndTopOn() throws Exception {
        // Robolectric has started the app's CJMApplication.
        await(() -> ServerStub.received.stream().anyMatch(line -> line.startsWith("/activation ") && line.contains("\"version\":\"1.0.0\"")));
        assertTrue(ShadowUMConfigure.calls.contains("init"));
        assertTrue(ShadowMobclickAgent.calls.contains("pageMode:AUTO"));
        assertTrue(ATSDK.isInitialised());
    }
}
