/*
 * Holds the calls shared by the Cjm, Csj, Reyun, Umeng and Uparpu manager interfaces. The host
 * forwards its activity lifecycle, permission results and activity results through these methods,
 * and each implementation acts only on the ones it needs.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;
import android.content.Intent;

/**
 * Calls that every channel takes: the debug log switch and the host activity's lifecycle.
 */
public interface SdkCommonManageService {

    void setDebugLog(boolean enable);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
