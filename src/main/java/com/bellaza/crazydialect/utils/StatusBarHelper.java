package com.bellaza.crazydialect.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode of an activity's window.
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        setStatusBarColor(activity, activity.getResources().getColor(colorResId));
    }

    /**
     * Type 3 (the one the screens use) is Android's own light-status-bar flag: dark icons.
     */
    public static void StatusBarDarkMode(Activity activity, int type) {
        if (type == 3) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
