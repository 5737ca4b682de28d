package com.umeng.socialize;

/**
 * Stand-in for Umeng share's PlatformConfig: platform keys are not needed without the platforms.
 */
public final class PlatformConfig {
    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
