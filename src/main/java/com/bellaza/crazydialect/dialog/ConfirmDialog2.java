/*
 * Shows a centred dialog that inflates confirm_dialog_exit and fills in an info line, a message
 * and two SuperTextView buttons. Like ConfirmDialog, labels and message must be set before the
 * first show, because onCreate copies them into the views once. The two button clicks call the
 * listeners at click time, so those can change later. Back presses and outside touches do not
 * cancel it.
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
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;

public class ConfirmDialog2 extends Dialog {

    /**
     * Shown in tvInfo, set once during initView.
     */
    private String mInfo;
    private Window window = null;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnClickListener yesOnClickListener;
    private onNoClickListener noOnClickListener;
    private SuperTextView yes;
    private SuperTextView no;

    private TextView message;

    private TextView tvInfo;


    /**
     * info is only kept until onCreate; the CustomDialog style sets the theme.
     */
    public ConfirmDialog2(Context context, String info) {
        super(context, R.style.CustomDialog);
        mInfo = info;
    }

    public interface onYesOnClickListener {
        public void onYesClick(String keyId);
    }

    public interface onNoClickListener {
        public void onNoClick();
    }

    /**
     * A null str keeps the earlier or layout-defined label. The listener may be null, in which
     * case the click does nothing.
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
     * Order matters: content first, then view lookup, then text, then click wiring. Each step uses
     * what the step before set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_exit);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        windowDeploy();
        // Neither the back key nor a touch outside cancels this dialog; it closes only when
        // dismissed in code.
        setCancelable(false);
    }

    private void initView() {
        // The cast requires the yes and no ids in confirm_dialog_exit to be SuperTextView
        // instances.
        yes = (SuperTextView) findViewById(R.id.yes);
        no = (SuperTextView) findViewById(R.id.no);
        message = (TextView) findViewById(R.id.message);
        tvInfo = findViewById(R.id.tvInfo);
        tvInfo.setText(mInfo);
    }

    private void initData() {
        if (messageStr != null) {
            message.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnClickListener != null) {
                    // Always passes the literal key "yes".
                    yesOnClickListener.onYesClick("yes");
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnClickListener != null) {
                    noOnClickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Returns true, marking the event consumed, only for the back key with repeat count 0.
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
     * Only stores titleStr; a String argument selects this overload over Dialog's
     * setTitle(CharSequence).
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }

    /**
     * Copied into the message view only in onCreate, so call it before the first show.
     */
    public void setMessage(String message) {
        this.messageStr = message;
    }
}
