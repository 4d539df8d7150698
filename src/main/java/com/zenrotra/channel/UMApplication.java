/*
 * Adds Umeng analytics setup to the base class's initUmeng work.
 */
package com.zenrotra.channel;

import android.app.Application;

import com.zenrotra.cjmcommonsdk.abs.SdkApplicationAbs;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟初始化
 */
public class UMApplication extends SdkApplicationAbs {

    @Override
    public void initUmeng(Application application, int appType, String version) {
        super.initUmeng(application, appType, version);
        // Runs after the base class's setup, as a phone-type device.
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null);
        // AUTO lets the analytics SDK record page views by itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}
