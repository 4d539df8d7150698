package com.zenrotra;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches Umeng's start and log switch: "init", "log:true|false".
 */
@Implements(UMConfigure.class)
public class ShadowUMConfigure {

    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void init(Context context, int deviceType, String pushSecret) {
        calls.add("init");
    }

    @Implementation
    protected static void setLogEnabled(boolean enabled) {
        calls.add("log:" + enabled);
    }

    @Resetter
    public static void reset() {
        calls.clear();
    }
}
