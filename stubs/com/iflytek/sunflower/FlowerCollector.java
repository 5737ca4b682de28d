package com.iflytek.sunflower;

import android.content.Context;

/**
 * Stand-in for iFlytek's FlowerCollector usage statistics: records nothing.
 */
public final class FlowerCollector {
    private FlowerCollector() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
