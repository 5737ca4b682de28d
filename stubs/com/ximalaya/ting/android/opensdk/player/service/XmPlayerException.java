package com.ximalaya.ting.android.opensdk.player.service;

/**
 * Stand-in for the Ximalaya open SDK: a player failure passed to IXmPlayerStatusListener.onError.
 */
public class XmPlayerException extends Exception {
    public XmPlayerException(String message) {
        super(message);
    }
}
