/*
 * At process start, sends an activation request, then creates the application service and
 * initializes Umeng and then TopOn through it.
 */
package com.zenrotra.cjmcommonsdk;

import android.app.Application;
import android.content.Context;

import com.zenrotra.cjmcommonsdk.impl.SdkApplicationImpl;
import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.request.ActivationRequest;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

/**
 * CJMApplication 统一SDK的 Application：激活并初始化友盟与 TopOn
 */
public class CJMApplication extends Application {

    /**
     * Static and replaced on every onCreate; nothing else in this class reads it.
     */
    private static SdkApplicationService applicationImpl;

    @Override
    public void onCreate() {
        super.onCreate();
        // Activation is requested before any analytics or ad SDK is initialized.
        activate(this);
        applicationImpl = new SdkApplicationImpl();

        // Umeng is set up before TopOn. The type and version arguments are fixed here.
        applicationImpl.initUmeng(this, 0, "");
        applicationImpl.initUparpu(this);
    }


    private void activate(Context context) {
        MyLog.hsgLog().i("统一SDK初始化");
        ActivationRequest activationRequest = new ActivationRequest(context);
        activationRequest.requestMethod(null, null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
