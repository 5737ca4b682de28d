/*
 * Builds and shows a ConfirmDialog whose buttons report to one OnBottomClickListener supplied by
 * the caller. Each call creates a new dialog, passes cancleMsg to its constructor, and sets the
 * message, button labels and callbacks before calling show(). The yes and no callbacks forward to
 * the listener and then dismiss the dialog. The extra ys and fw callbacks registered by show
 * forward without dismissing, so the dialog stays open after them. A null listener still lets yes
 * and no close the dialog.
 */
package com.bellaza.crazydialect.dialog;

import android.content.Context;

public class ShowConfirmDialog {
    private ConfirmDialog customDialog;

    /**
     * This variant uses fixed labels for both buttons and also registers the ys and fw handlers,
     * which show2 leaves unset.
     */
    public void show(final Context context, String message, String cancleMsg, final OnBottomClickListener onBottomClickListener) {
        customDialog = new ConfirmDialog(context, cancleMsg);
        customDialog.setMessage(message);
        // The string the dialog passes to onYesClick reaches positive unchanged, and only then is
        // the dialog dismissed.
        customDialog.setYesOnClickListener("同意", new ConfirmDialog.onYesOnClickListener() {
            @Override
            public void onYesClick(String edLanguage) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.positive(edLanguage);
                }
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnClickListener("不同意并退出APP", new ConfirmDialog.onNoClickListener() {
            @Override
            public void onNoClick() {
                if (onBottomClickListener != null) {
                    onBottomClickListener.negative();
                }
                customDialog.dismiss();
            }
        });
        // There is no dismiss here, so the dialog stays up after ysshow, unlike on the yes and no
        // paths.
        customDialog.setYsOnClickListener(new ConfirmDialog.onYsOnClickListener() {
            @Override
            public void onYsClick() {
                if (onBottomClickListener != null) {
                    onBottomClickListener.ysshow();
                }
            }
        });
        // As with ys, fwshow is called and the dialog remains showing.
        customDialog.setFwClickListener(new ConfirmDialog.onFwClickListener() {
            @Override
            public void onFwClick() {
                if (onBottomClickListener != null) {
                    onBottomClickListener.fwshow();
                }
            }
        });
        customDialog.show();
    }

    /**
     * The yes label comes from confirmMsg, while the no label is fixed. No ys or fw handlers are
     * registered.
     */
    public void show2(final Context context, String message, String cancleMsg, String confirmMsg, final OnBottomClickListener onBottomClickListener) {
        customDialog = new ConfirmDialog(context, cancleMsg);
        customDialog.setMessage(message);
        customDialog.setYesOnClickListener(confirmMsg, new ConfirmDialog.onYesOnClickListener() {
            @Override
            public void onYesClick(String edLanguage) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.positive(edLanguage);
                }
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnClickListener("取消", new ConfirmDialog.onNoClickListener() {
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
     * ysshow and fwshow are called only from dialogs opened with show, never from show2, yet every
     * implementer must still provide both.
     */
    public interface OnBottomClickListener {
        // positive button
        void positive(String content);

        // negative button
        void negative();

        void ysshow();

        void fwshow();
    }


}
