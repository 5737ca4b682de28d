package com.ximalaya.ting.android.opensdk.constants;

/**
 * Stand-in for the Ximalaya open SDK: the debug switch. When true, CommonRequest logs each request.
 */
public class ConstantsOpenSdk {
    public static boolean isDebug = false;
}
