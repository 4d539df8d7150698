/*
 * Checks PermissionUtils' answering rules on a plain activity. When permissions are already
 * granted, the callback gets a map of each permission to true at once and no request is made.
 * Otherwise the answer comes only for the request code given to getPermission, it arrives once,
 * and denial maps to false.
 */
package com.zenrotra.cjmcommonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.zenrotra.SdkTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionUtilsTest extends SdkTestBase {

    private final List<Map<String, Boolean>> answers = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String[] asked = {Manifest.permission.READ_PHONE_STATE};

    @Test
    public void grantedAlready_answersAtOnceWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(asked);
        new PermissionUtils(activity).getPermission(asked, 7, answers::add);

        // Nothing was requested from the system, because the grant was already in place.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of(Map.of(asked[0], true)), answers);
    }

    @Test
    public void answersOnceAndOnlyToItsOwnRequestCode() {
        PermissionUtils permissions = new PermissionUtils(activity);
        permissions.getPermission(asked, 7, answers::add);
        // Request code 8 differs from the 7 that was asked with, so neither the permission result
        // nor the activity result may answer.
        permissions.onRequestPermissionsResult(8, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        permissions.onActivityResult(8, Activity.RESULT_OK, null);
        assertEquals(List.of(), answers);

        permissions.onRequestPermissionsResult(7, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // The activity result after the answer for code 7 adds nothing, so the map arrives exactly
        // once.
        permissions.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(List.of(Map.of(asked[0], false)), answers);
    }
}
