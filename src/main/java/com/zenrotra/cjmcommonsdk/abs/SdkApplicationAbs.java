package com.zenrotra.cjmcommonsdk.abs;

import android.app.Application;

import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;

/**
 * Base of the channels' application set-up: each channel overrides the call it needs.
 */
public abstract class SdkApplicationAbs implements SdkApplicationService {

    @Override
    public void initCsj(Application application) {

    }

    @Override
    public void initUmeng(Application application, int appType, String version) {

    }

    @Override
    public void initUparpu(Application application) {

    }
}
