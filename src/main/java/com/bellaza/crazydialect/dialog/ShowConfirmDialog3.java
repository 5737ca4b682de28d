/*
 * Opens a ConfirmInputDialog and reports the typed text to one OnBottomClickListener. The input
 * dialog neither closes itself nor allows back or outside-touch cancelling, so these callbacks
 * call dismiss after forwarding. Because ConfirmInputDialog calls onYesClick only when its field
 * has at least one character, positive never receives an empty string. show and show2 differ only
 * in the yes label.
 */
package com.bellaza.crazydialect.dialog;

import android.content.Context;

public class ShowConfirmDialog3 {
    private ConfirmInputDialog customDialog;

    public void show(final Context context, String message, String cancleMsg, final OnBottomClickListener onBottomClickListener) {
        // cancleMsg goes to the constructor, where it is stored as the dialog's info value.
        customDialog = new ConfirmInputDialog(context, cancleMsg);
        customDialog.setMessage(message);
        customDialog.setYesOnClickListener("确定", new ConfirmInputDialog.onYesOnClickListener() {
            @Override
            public void onYesClick(String edLanguage, String content) {
                if (onBottomClickListener != null) {
                    // The first argument, always "yes", is dropped, and only the field's text
                    // reaches positive.
                    onBottomClickListener.positive(content);
                }
                // Without this dismiss the dialog would stay on screen, since it has no other way
                // to close.
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnClickListener("取消", new ConfirmInputDialog.onNoClickListener() {
            @Override
            public void onNoClick() {
                if (onBottomClickListener != null) {
                    onBottomClickListener.negative();
                }
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * The yes label comes from confirmMsg instead of the fixed label that show uses.
     */
    public void show2(final Context context, String message, String cancleMsg, String confirmMsg, final OnBottomClickListener onBottomClickListener) {
        customDialog = new ConfirmInputDialog(context, cancleMsg);
        customDialog.setMessage(message);
        customDialog.setYesOnClickListener(confirmMsg, new ConfirmInputDialog.onYesOnClickListener() {
            @Override
            public void onYesClick(String edLanguage, String content) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.positive(content);
                }
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnClickListener("取消", new ConfirmInputDialog.onNoClickListener() {
            @Override
            public void onNoClick() {
                if (onBottomClickListener != null) {
                    onBottomClickListener.negative();
                }
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * content is the user's non-empty text, and negative carries no data.
     */
    public interface OnBottomClickListener {
        // positive button
        void positive(String content);

        // negative button
        void negative();
    }


}
