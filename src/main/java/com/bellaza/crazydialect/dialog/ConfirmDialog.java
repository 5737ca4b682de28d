/*
 * Shows a centred dialog with an info line, a message, yes and no buttons, and two extra clickable
 * texts. Callers set labels, message and listeners through setters before the dialog is shown.
 * onCreate then inflates confirm_dialog_layout, finds the views, copies the stored strings into
 * them and wires each click to its listener. Back presses and outside touches do not cancel it.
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
import android.widget.Button;
import android.widget.TextView;

import com.bellaza.crazydialect.R;

public class ConfirmDialog extends Dialog {

    /**
     * Text put into tvInfo once, in initView.
     */
    private String mInfo;
    private Window window = null;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnClickListener yesOnClickListener;
    private onNoClickListener noOnClickListener;
    private onYsOnClickListener ysOnClickListener;
    private onFwClickListener fwClickListener;
    private Button yes;
    private Button no;
    private TextView tvYs, tvFw;

    private TextView message;

    private TextView tvInfo;


    /**
     * The CustomDialog style supplies the dialog's theme; info is only stored until onCreate.
     */
    public ConfirmDialog(Context context, String info) {
        super(context, R.style.CustomDialog);
        mInfo = info;
    }
    public interface onYesOnClickListener {
        public void onYesClick(String keyId);
    }

    public interface onNoClickListener {
        public void onNoClick();
    }

    public interface onYsOnClickListener {
        void onYsClick();
    }

    public interface onFwClickListener {
        void onFwClick();
    }

    /**
     * A null str keeps the previous label, or the layout's own text if none was set. The listener
     * is read at click time, so it can be replaced even after the dialog is shown.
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

    public void setYsOnClickListener(onYsOnClickListener onYsOnClickListener) {
        this.ysOnClickListener = onYsOnClickListener;
    }

    public void setFwClickListener(onFwClickListener onFwClickListener) {
        this.fwClickListener = onFwClickListener;
    }

    /**
     * onCreate runs once, when the dialog is first created or shown. Strings given to the setters
     * after that are stored but never copied into the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, since findViewById searches this content. initData needs the
        // views initView found.
        setContentView(R.layout.confirm_dialog_layout);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        windowDeploy();
        // Together with setCanceledOnTouchOutside(false), neither the back key nor a touch outside
        // cancels the dialog.
        setCancelable(false);
    }

    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        tvYs = (TextView) findViewById(R.id.tvSeeYs);
        tvFw = (TextView) findViewById(R.id.tvSeeFw);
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
                    // Passes the fixed key "yes" rather than any button text.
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

        tvYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ysOnClickListener != null) {
                    ysOnClickListener.onYsClick();
                }
            }
        });

        tvFw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fwClickListener != null) {
                    fwClickListener.onFwClick();
                }
            }
        });
    }

    /**
     * Returns true, meaning handled, only for back key events whose repeat count is 0; other keys
     * and repeats return false.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK //监听返回键
                    & event.getRepeatCount() == 0;
        }
    };

    /**
     * Centres the dialog in its window; runs after setContentView so getWindow has the content in
     * place.
     */
    private void windowDeploy() {
        window = getWindow(); // 得到对话框
        window.setGravity(Gravity.CENTER); // 设置对话框位置
    }

    /**
     * Takes a String, so String arguments bind here rather than to Dialog's CharSequence overload;
     * it only stores titleStr.
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }

    /**
     * Read only in initData, so it must be called before the dialog is first shown.
     */
    public void setMessage(String message) {
        this.messageStr = message;
    }
}
