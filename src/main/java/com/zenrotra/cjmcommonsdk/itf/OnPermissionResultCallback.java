package com.zenrotra.cjmcommonsdk.itf;

import java.util.Map;

/**
 * Each asked permission and whether it is granted.
 */
public interface OnPermissionResultCallback {

    void onPermissionReault(Map<String, Boolean> map);
}
