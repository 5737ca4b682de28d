package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK's InitListener.
 */
public interface InitListener {
    void onInit(int code);
}
