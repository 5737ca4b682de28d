/*
 * Gives an implementing class default toast methods that pass text, a string resource id or any
 * object straight to ToastUtils.show.
 */
package com.bellaza.crazydialect.utils;

import com.hjq.toast.ToastUtils;

public interface ToastAction {

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    default void toast(int id) {
        ToastUtils.show(id);
    }

    default void toast(Object object) {
        ToastUtils.show(object);
    }
}
