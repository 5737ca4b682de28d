package com.umeng.socialize.utils;

import android.app.Dialog;

/**
 * Stand-in for Umeng share's SocializeUtils: shows or closes a dialog when that is possible.
 */
public final class SocializeUtils {
    private SocializeUtils() {
    }

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (RuntimeException e) {
                // the window behind it is gone
            }
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the window behind it is gone
            }
        }
    }
}
