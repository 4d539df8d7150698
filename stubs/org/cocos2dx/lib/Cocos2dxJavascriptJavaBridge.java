// Stand-in for Cocos2d-x's JS bridge (not the real engine): records each script it is asked to evaluate.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJsBridge";
    public static final List<String> scripts = Collections.synchronizedList(new ArrayList<>());

    public static void evalString(String script) {
        scripts.add(script);
        Log.d(TAG, "evalString " + script);
        System.out.println("evalString: " + script);
    }
}
