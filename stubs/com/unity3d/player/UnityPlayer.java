// Stand-in for Unity's player (not the real Unity runtime): records the messages sent to Unity.
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    private static final String TAG = "UnityPlayer";
    /** Each sent message as {gameObject, method, message}. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[]{gameObject, method, message});
        String line = "UnitySendMessage " + gameObject + "." + method + "(" + message + ")";
        Log.d(TAG, line);
        System.out.println(line);
    }
}
