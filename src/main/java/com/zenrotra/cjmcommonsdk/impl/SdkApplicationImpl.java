/*
 * Forwards application-level SDK initialization to channel objects that the constructor obtains by
 * class name. Each init method calls its delegate only when that delegate is non-null, and
 * otherwise does nothing.
 */
package com.zenrotra.cjmcommonsdk.impl;

import android.app.Application;

import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;

public class SdkApplicationImpl implements SdkApplicationService {

    private SdkApplicationService csj;
    private SdkApplicationService umeng;
    private SdkApplicationService uparpu;

    public SdkApplicationImpl() {

        // CommonUtils.getObject is given a fully qualified class name and its result is cast to
        // the service interface. A null result turns the matching init method into a no-op.
        umeng = (SdkApplicationService) CommonUtils.getObject("com.zenrotra.channel.UMApplication");
        uparpu = (SdkApplicationService) CommonUtils.getObject("com.zenrotra.channel.UparpuApplication");
    }

    @Override
    public void initCsj(Application application) {

        if(null != csj) {

            csj.initCsj(application);
        }
    }

    @Override
    public void initUmeng(Application application, int appKeyIdx, String channel) {

        if(null != umeng) {

            umeng.initUmeng(application, appKeyIdx, channel);
        }
    }

    @Override
    public void initUparpu(Application application) {

        if(null != uparpu) {

            uparpu.initUparpu(application);
        }
    }
}
