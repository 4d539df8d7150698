package com.zenrotra.cjmcommonsdk.itf;

import android.app.Application;

/**
 * Application-level set-up of each channel, run from CJMApplication.onCreate.
 */
public interface SdkApplicationService {

    void initCsj(Application application);

    void initUmeng(Application application, int appType, String version);

    void initUparpu(Application application);
}
