/*
 * After the base class's work, starts TopOn with the app id and key from manifest meta-data. On
 * Android P and later, it gives each non-main process its own WebView data directory.
 */
package com.zenrotra.channel;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.zenrotra.cjmcommonsdk.abs.SdkApplicationAbs;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

/**
 * TopOn 初始化
 */
public class UparpuApplication extends SdkApplicationAbs {
    @Override
    public void initUparpu(Application application) {
        super.initUparpu(application);
        MyLog.hsgLog().i("topon SDK初始化");
        ATSDK.init(application, CommonUtils.getMetaDataString(application, "CJMCOMMON_UPARPU_APPID"), CommonUtils.getMetaDataString(application, "CJMCOMMON_UPARPU_APPKEY"));
        // Application.getProcessName exists only from API 28. From that level, WebView refuses to
        // share one data directory across processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 非主进程使用独立的 WebView 数据目录
            String processName = Application.getProcessName();
            // The main process is named after the package, so it keeps the default directory.
            if (!application.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
