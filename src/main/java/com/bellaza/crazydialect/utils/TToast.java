package com.bellaza.crazydialect.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the older ad code.
 */
public class TToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
