package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad SDK entry: its ad manager fills no ad, every load reports
 * onError(20001, "没有广告") on the main thread.
 */
public final class TTAdSdk {
    public static final int NO_AD = 20001;

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return context -> new TTAdNative() {
            @Override
            public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "没有广告"));
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "没有广告"));
            }
        };
    }
}
