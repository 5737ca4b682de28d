package com.ximalaya.ting.android.opensdk.player.appnotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Ximalaya open SDK: builds the player's notification, a plain one that opens the given
 * activity (the real one carries play controls).
 */
public class XmNotificationCreater {
    private static XmNotificationCreater instance;

    public static synchronized XmNotificationCreater getInstanse(Context context) {
        if (instance == null) instance = new XmNotificationCreater();
        return instance;
    }

    public Notification initNotification(Context context, Class<?> target) {
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, target),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentIntent(open)
                .build();
    }
}
