package com.qq.e.comm.util;

/**
 * Stand-in for the GDT ad SDK's AdError.
 */
public class AdError {
    public static final int NO_AD = 5004;
    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
