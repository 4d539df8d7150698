/*
 * A Robolectric shadow, enabled through SdkTestBase's @Config, that replaces MobclickAgent's
 * static methods during tests. Each call becomes one string in a static list instead of reaching
 * Umeng, and tests compare that list; the @Resetter clears it between tests.
 */
package com.zenrotra;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Watches the calls that reach Umeng's MobclickAgent: "id", "id:label", "id" + map, "onResume",
 * "onPause", "pageMode:MODE".
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

    /**
     * Static and unsynchronised; it is filled by the SDK's calls and read by the tests.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void onEvent(Context context, String id) {
        calls.add(id);
    }

    @Implementation
    protected static void onEvent(Context context, String id, String label) {
        // A level event such as umStartLevel(activity, "1-1") is recorded as "startLevel:1-1".
        calls.add(id + ":" + label);
    }

    @Implementation
    protected static void onEventObject(Context context, String id, Map<String, Object> map) {
        // The map is appended through its toString, so {k=v} under "evt" is recorded as
        // "evt{k=v}", and key order follows the map.
        calls.add(id + map);
    }

    @Implementation
    protected static void onResume(Context context) {
        calls.add("onResume");
    }

    @Implementation
    protected static void onPause(Context context) {
        calls.add("onPause");
    }

    @Implementation
    protected static void setPageCollectionMode(MobclickAgent.PageMode mode) {
        // Records the mode's enum name, for example "pageMode:AUTO".
        calls.add("pageMode:" + mode);
    }

    /**
     * Robolectric calls this after each test, so every test starts with an empty list.
     */
    @Resetter
    public static void reset() {
        calls.clear();
    }
}
