/*
 * Each instance holds one request at a time: the permission list, the request code and the
 * callback set by getPermission. The host activity must forward onRequestPermissionsResult and
 * onActivityResult so the answer can be matched by request code. Calling getPermission again
 * replaces the pending request, and the callback fires at most once per request.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenrotra.cjmcommonsdk.itf.OnPermissionResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the activity for the permissions not yet granted and calls back once with each one's state.
 */
public class PermissionUtils {

    private final Activity activity;
    private String[] permissions;
    /**
     * Answers carrying any other code are ignored.
     */
    private int requestCode;
    private OnPermissionResultCallback callback;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public void getPermission(String[] permissions, int requestCode, OnPermissionResultCallback callback) {
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.callback = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Activity.checkSelfPermission and requestPermissions need API 23 or later.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When all permissions are already granted, the callback runs synchronously, before
        // getPermission returns.
        if (missing.isEmpty()) {
            callBack(states());
            return;
        }
        // Only the missing permissions are requested, so the system's answer covers only those.
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        // Starts from the state of every asked permission and then applies the answers. For
        // example, asking for [A, B] with A already granted and B denied gives {A: true, B:
        // false}.
        Map<String, Boolean> map = states();
        for (int i = 0; i < permissions.length; i++) {
            map.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        callBack(map);
    }

    /**
     * A result with the same request code re-reads the current state of each permission and
     * reports it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            callBack(states());
        }
    }

    private Map<String, Boolean> states() {
        Map<String, Boolean> map = new HashMap<>();
        for (String permission : permissions) {
            map.put(permission, activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return map;
    }

    /**
     * Calls back once: later answers to the same request are dropped.
     */
    private void callBack(Map<String, Boolean> map) {
        // The field is cleared before the call, so a second answer, or a call made from inside the
        // callback, finds null and reports nothing.
        OnPermissionResultCallback result = callback;
        callback = null;
        if (result != null) {
            result.onPermissionReault(map);
        }
    }
}
