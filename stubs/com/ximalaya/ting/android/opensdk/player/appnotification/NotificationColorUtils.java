package com.ximalaya.ting.android.opensdk.player.appnotification;

/**
 * Stand-in for the Ximalaya open SDK: the switch apps set for targetSdk 24+ notification colours (the plain
 * notification of XmNotificationCreater has no colours to choose).
 */
public class NotificationColorUtils {
    public static boolean isTargerSDKVersion24More = false;
}
