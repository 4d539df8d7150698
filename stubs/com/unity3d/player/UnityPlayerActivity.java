// Stand-in for Unity's player activity (not the real Unity runtime): a plain Activity to extend.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
