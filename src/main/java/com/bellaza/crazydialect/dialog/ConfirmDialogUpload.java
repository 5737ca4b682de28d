/*
 * Shows a centred dialog (confirm_dialog_upload) with a duration line and three actions: upload,
 * re-record and play. Setters store button labels, message and listeners. onCreate inflates the
 * layout, finds the views, writes the duration and labels, and wires each click to its listener.
 * The upload click also hands the listener the control row and progress container, so the caller
 * can change them in place. Back presses and outside touches do not cancel it.
 */
package com.bellaza.crazydialect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;

public class ConfirmDialogUpload extends Dialog {

    /**
     * Duration text appended after the label prefix in tvRecordTime.
     */
    private String mInfo;
    private Window window = null;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnClickListener yesOnClickListener;
    private onNoClickListener noOnClickListener;
    private SuperTextView stvUploadRecord;
    private SuperTextView stvReRecord;

    private TextView message;

    /**
     * Set once in initView; later changes to mInfo are not reflected.
     */
    private TextView tvRecordTime;
    private ImageView ivPlayRecord;

    /**
     * Control row and progress container, both passed to the yes listener on each upload click.
     */
    private LinearLayout llCtrl;

    private onPlayClickListener playOnClickListener;

    private RelativeLayout rlProgress;

    public ConfirmDialogUpload(Context context, String info) {
        super(context, R.style.CustomDialog);
        mInfo = info;
    }
    /**
     * Receives the fixed key "yes" plus the dialog's llCtrl and rlProgress views, which the dialog
     * itself never changes.
     */
    public interface onYesOnClickListener {
        public void onYesClick(String keyId,LinearLayout ll,
                               RelativeLayout rl);
    }

    public interface onNoClickListener {
        public void onNoClick();
    }

    public interface onPlayClickListener {
        public void onPlayClick(View v);
    }

    /**
     * A null str keeps the earlier or layout-defined upload label. The listener is read at click
     * time.
     */
    public void setYesOnClickListener(String str,onYesOnClickListener onYesOnClickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnClickListener = onYesOnClickListener;
    }

    public void setNoOnClickListener(String str,onNoClickListener onNoClickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnClickListener = onNoClickListener;
    }

    /**
     * The listener receives the clicked ImageView itself as v.
     */
    public void setPlayOnClickListener(onPlayClickListener playOnClickListener) {
        this.playOnClickListener = playOnClickListener;
    }

    /**
     * Runs once on first show. initView must follow setContentView, and initData and initEvent
     * rely on the views it found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_upload);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        windowDeploy();
        // With setCanceledOnTouchOutside(false), neither back nor outside touches cancel the
        // dialog.
        setCancelable(false);
    }

    private void initView() {
        stvUploadRecord = (SuperTextView) findViewById(R.id.stvUpload);
        stvReRecord = (SuperTextView) findViewById(R.id.stvReRecord);
        ivPlayRecord = (ImageView) findViewById(R.id.ivPlayRecord);
        message = (TextView) findViewById(R.id.message);
        tvRecordTime = findViewById(R.id.tvRecordTime);
        llCtrl = findViewById(R.id.llCtrl);
        rlProgress = findViewById(R.id.rlProgress);
        // String concatenation, so mInfo "00:12" shows "时长：00:12", and a null mInfo shows
        // "时长：null".
        tvRecordTime.setText("时长："+ mInfo);
    }

    private void initData() {
        if (messageStr != null) {
            message.setText(messageStr);
        }
        if (yesStr != null) {
            stvUploadRecord.setText(yesStr);
        }
        if (noStr != null) {
            stvReRecord.setText(noStr);
        }
    }

    private void initEvent() {
        stvUploadRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnClickListener != null) {
                    // Both views are non-null here, because initView ran before initEvent set this
                    // click handler.
                    yesOnClickListener.onYesClick("yes",llCtrl,
                            rlProgress);
                }
            }
        });

        stvReRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnClickListener != null) {
                    noOnClickListener.onNoClick();
                }
            }
        });

        ivPlayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playOnClickListener != null) {
                    // v is ivPlayRecord, letting the listener change that image directly.
                    playOnClickListener.onPlayClick(v);
                }
            }
        });
    }

    /**
     * Returns true, meaning handled, only for back key events with repeat count 0.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK //监听返回键
                    & event.getRepeatCount() == 0;
        }
    };

    private void windowDeploy() {
        window = getWindow(); // 得到对话框
        window.setGravity(Gravity.CENTER); // 设置对话框位置
    }

    /**
     * Stores titleStr only; a String argument binds to this overload instead of Dialog's
     * setTitle(CharSequence).
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }

    /**
     * Takes effect only if called before the dialog is first shown, since initData reads it once.
     */
    public void setMessage(String message) {
        this.messageStr = message;
    }
}
