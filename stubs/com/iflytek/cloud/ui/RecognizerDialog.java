package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;

/**
 * Stand-in for the iFlytek MSC SDK's RecognizerDialog: the app only creates it and never shows it.
 */
public class RecognizerDialog {
    public RecognizerDialog(Context context, InitListener listener) {
    }
}
