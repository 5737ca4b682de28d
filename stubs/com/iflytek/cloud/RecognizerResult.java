package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK's RecognizerResult: one result as JSON text.
 */
public class RecognizerResult {
    private final String mResult;

    public RecognizerResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
