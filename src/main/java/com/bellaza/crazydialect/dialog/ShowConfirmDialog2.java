/*
 * Builds and shows a ConfirmDialog2 with two buttons wired to one OnBottomClickListener. Each call
 * creates a new dialog with cancleMsg passed to its constructor, then sets the message, the labels
 * and the callbacks before show(). Both callbacks forward to the listener when it is not null and
 * then dismiss the dialog. show and show2 differ only in where the yes label comes from.
 */
package com.bellaza.crazydialect.dialog;

import android.content.Context;

public class ShowConfirmDialog2 {
    private ConfirmDialog2 customDialog;

    /**
     * The yes and no labels are both fixed strings here.
     */
    public void show(final Context context, String message, String cancleMsg, final OnBottomClickListener onBottomClickListener) {
        customDialog = new ConfirmDialog2(context, cancleMsg);
        customDialog.setMessage(message);
        customDialog.setYesOnClickListener("确定", new ConfirmDialog2.onYesOnClickListener() {
            @Override
            public void onYesClick(String edLanguage) {
                if (onBottomClickListener != null) {
                    // Whatever string ConfirmDialog2 passes to onYesClick is forwarded as content.
                    onBottomClickListener.positive(edLanguage);
                }
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnClickListener("取消", new ConfirmDialog2.onNoClickListener() {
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
     * This is the same as show, except that the yes label is taken from confirmMsg. A null
     * confirmMsg is handed to setYesOnClickListener as is.
     */
    public void show2(final Context context, String message, String cancleMsg, String confirmMsg, final OnBottomClickListener onBottomClickListener) {
        customDialog = new ConfirmDialog2(context, cancleMsg);
        customDialog.setMessage(message);
        customDialog.setYesOnClickListener(confirmMsg, new ConfirmDialog2.onYesOnClickListener() {
            @Override
            public void onYesClick(String edLanguage) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.positive(edLanguage);
                }
                customDialog.dismiss();
            }
        });
        // The no label is the same fixed string in both variants.
        customDialog.setNoOnClickListener("取消", new ConfirmDialog2.onNoClickListener() {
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
     * This interface is separate from the one in ShowConfirmDialog, so it has no ysshow or fwshow
     * to implement.
     */
    public interface OnBottomClickListener {
        // positive button
        void positive(String content);

        // negative button
        void negative();
    }


}
