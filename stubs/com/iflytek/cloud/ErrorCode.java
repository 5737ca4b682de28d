package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK's ErrorCode.
 */
public final class ErrorCode {
    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
