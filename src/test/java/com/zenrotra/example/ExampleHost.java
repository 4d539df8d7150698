package com.zenrotra.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.zenrotra.server.ServerStub;

import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * What Android and the maker's server do around the host examples.
 */
final class ExampleHost {

    private ExampleHost() {
    }

    static void startServer() throws Exception {
        ServerStub.start("src/main/AndroidManifest.xml");
    }

    /** The system's answer to the SDK's permission request: all granted. */
    static void grantAskedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] grants = new int[request.requestedPermissions.length];
        Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
    }

    /** Lets posted results and the server's answers come through. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }
}
