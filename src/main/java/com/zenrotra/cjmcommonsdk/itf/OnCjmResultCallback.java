/*
 * Declares the one callback type that the SDK uses to report results to the game. The enum value
 * tells which event happened and msg carries its details; CommonHandler delivers each callback on
 * the main thread.
 */
package com.zenrotra.cjmcommonsdk.itf;

/**
 * Result callback that the SDK hands each host's answer through.
 */
public interface OnCjmResultCallback {

    void onCallback(CJMCallbackEnum callbackEnum, String msg);

    /**
     * Prefixes group the events: CJM_SHOWGIF for the GIF ad, CJM_UPARPU for TopOn video and
     * banner, and CJM_TT for the CSJ reward and full-screen video.
     */
    enum CJMCallbackEnum {
        CJM_COMMONSDK_INIT,
        CJM_SHOWGIF_SUCCESS,
        CJM_SHOWGIF_FAIL,
        CJM_UPARPU_VIDEO_LOAD_SUCCESS,
        CJM_UPARPU_VIDEO_LOAD_FAIL,
        CJM_UPARPU_VIDEO_SHOW,
        CJM_UPARPU_VIDEO_PLAY_START,
        CJM_UPARPU_VIDEO_PLAY_END,
        CJM_UPARPU_VIDEO_PLAY_FAIL,
        CJM_UPARPU_VIDEO_CLICK,
        CJM_UPARPU_VIDEO_CLOSE,
        CJM_UPARPU_VIDEO_REWARD,
        CJM_UPARPU_BANNER_SUCCESS,
        CJM_UPARPU_BANNER_FAIL,
        CJM_UPARPU_BANNER_SHOW,
        CJM_UPARPU_BANNER_CLICK,
        CJM_UPARPU_BANNER_CLOSE,
        CJM_UPARPU_BANNER_REFRESH,
        CJM_UPARPU_BANNER_REFRESH_FAIL,
        CJM_TT_REWARD_COMPLETE,
        CJM_TT_REWARD_FAIL,
        CJM_TT_REWARD_ERROR,
        CJM_TT_FULLSCREEN_CLOSE,
        CJM_TT_FULLSCREEN_SKIP,
        CJM_TT_FULLSCREEN_COMPLETE,
        /**
         * The last letter of this name is lower case, and name() returns it exactly as written, so
         * string matches must use that spelling.
         */
        CJM_TT_FULLSCREEN_FAIl
    }
}
