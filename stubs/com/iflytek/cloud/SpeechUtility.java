package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek MSC SDK's SpeechUtility: the engines need no login, so nothing is set up.
 */
public class SpeechUtility {
    private static SpeechUtility sUtility;

    public static SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }
}
