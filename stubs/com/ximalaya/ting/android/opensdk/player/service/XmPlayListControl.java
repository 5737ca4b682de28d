package com.ximalaya.ting.android.opensdk.player.service;

/**
 * Stand-in for the Ximalaya open SDK: the play modes of XmPlayerManager (what follows the end of a sound).
 */
public class XmPlayListControl {
    public enum PlayMode {
        PLAY_MODEL_LIST,        // next sound, stop after the last
        PLAY_MODEL_LIST_LOOP    // next sound, the first after the last
    }
}
