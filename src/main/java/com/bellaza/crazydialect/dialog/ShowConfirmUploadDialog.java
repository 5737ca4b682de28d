/*
 * Builds and shows a ConfirmDialogUpload and routes its yes, no and play events to one
 * OnBottomClickListener. Each call creates a new dialog, passes cancleMsg to its constructor, and
 * sets the message, labels and callbacks before show(). In show, the yes path does not dismiss; it
 * hands the listener the two layouts supplied by the dialog, and the dialog stays open for the
 * caller to update or close. show2 dismisses after positive and registers no play handler.
 */
package com.bellaza.crazydialect.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ShowConfirmUploadDialog {
    /**
     * This field is public, so after a positive call from show, which leaves the dialog open, the
     * caller can reach the dialog and dismiss it.
     */
    public ConfirmDialogUpload customDialog;

    public void show(final Context context, String message, String cancleMsg, final OnBottomClickListener onBottomClickListener) {
        customDialog = new ConfirmDialogUpload(context, cancleMsg);
        customDialog.setMessage(message);
        customDialog.setYesOnClickListener("提交录音", new ConfirmDialogUpload.onYesOnClickListener() {
            @Override
            public void onYesClick(String edLanguage, LinearLayout llclose, RelativeLayout rlUplaod) {
                if (onBottomClickListener != null) {
                    // There is no dismiss on this path. llclose and rlUplaod come from the dialog
                    // and go straight to positive.
                    onBottomClickListener.positive(edLanguage, llclose, rlUplaod);
                }
            }
        });
        customDialog.setNoOnClickListener("取消重录", new ConfirmDialogUpload.onNoClickListener() {
            @Override
            public void onNoClick() {
                if (onBottomClickListener != null) {
                    onBottomClickListener.negative();
                }
                // Only the no path of show closes the dialog itself.
                customDialog.dismiss();
            }
        });
        customDialog.setPlayOnClickListener(new ConfirmDialogUpload.onPlayClickListener() {
            @Override
            public void onPlayClick(View v) {
                if (onBottomClickListener != null) {
                    // The tapped view is forwarded, and the dialog stays showing.
                    onBottomClickListener.play(v);
                }
            }
        });
        customDialog.show();
    }

    /**
     * Here positive is followed by dismiss, and no play handler is set, so play is never called
     * for this dialog.
     */
    public void show2(final Context context, String message, String cancleMsg, String confirmMsg, final OnBottomClickListener onBottomClickListener) {
        customDialog = new ConfirmDialogUpload(context, cancleMsg);
        customDialog.setMessage(message);
        customDialog.setYesOnClickListener(confirmMsg, new ConfirmDialogUpload.onYesOnClickListener() {
            @Override
            public void onYesClick(String edLanguage, LinearLayout llclose, RelativeLayout rlUplaod) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.positive(edLanguage, llclose, rlUplaod);
                }
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnClickListener("重新录音", new ConfirmDialogUpload.onNoClickListener() {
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
     * play is called only from dialogs opened with show, and llclose and rlUplaod are whatever
     * layouts ConfirmDialogUpload supplies.
     */
    public interface OnBottomClickListener {
        // positive button
        void positive(String content, LinearLayout llclose, RelativeLayout rlUplaod);

        // negative button
        void negative();

        // play button
        void play(View view);
    }


}
