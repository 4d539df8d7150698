/*
 * Runs a sample game activity that forwards each lifecycle and result callback to
 * CJMCommonSDKPlatform after calling super, and prints every SDK callback. The test starts the
 * stub server once, turns on debug logs, inits, grants the asked permissions and idles. It then
 * loads and shows a full screen video, and afterwards a multi video with the server answer set to
 * "2". Each step is followed by idle() so that queued callbacks print before the next step.
 */
package com.zenrotra.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenrotra.cjmcommonsdk.CJMCommonSDKPlatform;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.server.ServerStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game's own activity using CJMCommonSDKPlatform: it forwards its lifecycle and prints each
 * callback it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidHostExample {

    /** The game's activity. */
    public static class GameActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Each lifecycle method calls super first and then hands the same activity to the SDK.
            CJMCommonSDKPlatform.getInstance().onCreate(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            CJMCommonSDKPlatform.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            CJMCommonSDKPlatform.getInstance().onPause(this);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            CJMCommonSDKPlatform.getInstance().onDestroy(this);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            CJMCommonSDKPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Without this forwarding, the SDK never hears the permission answer that its init
            // waits for.
            CJMCommonSDKPlatform.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * Each callback is printed with a label naming the feature that produced it.
     */
    private static OnCjmResultCallback printer(final String name) {
        return new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum callbackEnum, String msg) {
                System.out.println(name + ": " + callbackEnum + " " + msg);
            }
        };
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, because the SDK contacts the server during init and multi
        // video loads.
        ExampleHost.startServer();
    }

    @Test
    public void run() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        CJMCommonSDKPlatform sdk = CJMCommonSDKPlatform.getInstance();
        sdk.setDebugLog(true);
        sdk.init(game, printer("init"));
        // Init only completes once the permission answer arrives, so the asked permissions are
        // granted before the ads are used.
        ExampleHost.grantAskedPermissions(game);
        ExampleHost.idle();

        sdk.uparpuCreateFullScreenVideo(game, "fullscreen-1", printer("fullscreen"));
        sdk.uparpuLoadFullScreenVideo(game, "fullscreen-1");
        ExampleHost.idle();
        System.out.println("uparpuIsFullScreenReady: " + sdk.uparpuIsFullScreenReady(game, "fullscreen-1"));
        sdk.uparpuShowFullScreenVideo(game, "fullscreen-1");
        ExampleHost.idle();

        // The server chooses the native format this time.
        ServerStub.adType = "2";
        sdk.uparpuCreateMultiVideo(game, "multi-fullscreen", "multi-native", printer("multi"));
        sdk.uparpuLoadMultiVideo(game, "multi-fullscreen", "multi-native");
        ExampleHost.idle();
        // With the native answer, readiness should reflect the native ad loaded for multi-native.
        System.out.println("uparpuIsReadyMultiVideo: " + sdk.uparpuIsReadyMultiVideo(game, "multi-fullscreen", "multi-native"));
        sdk.uparpuShowMultiVideo(game, "multi-fullscreen", "multi-native");
        ExampleHost.idle();
    }
}
