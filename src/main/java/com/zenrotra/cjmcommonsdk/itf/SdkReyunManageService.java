package com.zenrotra.cjmcommonsdk.itf;

/**
 * Reyun tracking: only the common calls.
 */
public interface SdkReyunManageService extends SdkCommonManageService {
}
