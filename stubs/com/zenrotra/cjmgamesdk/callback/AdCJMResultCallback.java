// Stand-in for the cross-promotion GIF ad SDK (not the real SDK): result callback.
package com.zenrotra.cjmgamesdk.callback;

public interface AdCJMResultCallback {
    enum CJMCallbackEnum {
        CJM_INIT_SUCCESS, CJM_INIT_FAIL, CJM_SHOWGIF_SUCCESS, CJM_SHOWGIF_FAIL
    }

    void onCallback(CJMCallbackEnum code, String message);
}
