/*
 * A centered modal dialog that shows a message, a text field and two buttons, and hands the typed
 * text to a callback supplied by the caller. Callers set the message, the button labels and the
 * listeners first. onCreate, which Android runs on the first show(), then inflates the layout,
 * copies those strings into the views once and wires the click handlers. The yes path passes the
 * text on only when the field is not empty and otherwise shows a toast. The dialog does not call
 * dismiss itself, and back presses and outside touches are disabled, so closing is left to the
 * listeners.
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
import android.widget.EditText;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;

public class ConfirmInputDialog extends Dialog {
    private Window window = null;
    private SuperTextView yes, no;
    private TextView message;
    private EditText etInfo;
    /**
     * The setters store these strings, and initData reads them only once, so they must be set
     * before the first show() to appear. When one is null, the view keeps the text from the
     * layout.
     */
    private String messageStr, yesStr, noStr, titleStr;
    private String mInfo;
    /**
     * Either listener may be null. With a null listener, the matching button does nothing when
     * tapped.
     */
    private ConfirmInputDialog.onYesOnClickListener yesOnClickListener;
    private ConfirmInputDialog.onNoClickListener noOnClickListener;

    public interface onYesOnClickListener {
        void onYesClick(String txt, String info);
    }

    public interface onNoClickListener {
        void onNoClick();
    }

    public ConfirmInputDialog(Context context, String info) {
        super(context, R.style.CustomDialog);
        // cancleMsg from the ShowConfirmDialog3 callers arrives here and is kept as mInfo.
        mInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_input);
        // Together with setCancelable(false) below, this means neither a touch outside the window
        // nor the back key closes the dialog.
        setCanceledOnTouchOutside(false);
        // The views must be bound first, because initData and initEvent dereference these fields
        // and would throw NullPointerException if they were unbound.
        initView();
        initData();
        initEvent();
        windowDeploy();
        setCancelable(false);
    }

    private void initView() {
        yes = (SuperTextView) findViewById(R.id.yes);
        no = (SuperTextView) findViewById(R.id.no);
        message = (TextView) findViewById(R.id.message);
        etInfo = (EditText) findViewById(R.id.etInfo);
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
            public void onClick(View view) {
                // The empty-field check runs only when a listener is set. Without a listener, a
                // tap does nothing, even when the field is empty.
                if (yesOnClickListener != null) {
                    // Only the length is checked. A single space (length 1) is passed on, while an
                    // empty field (length 0) shows a toast and the dialog stays open.
                    if (etInfo.getText().length() == 0) {
                        ToastUtils.show("请输入你的母语！");
                    } else {
                        // The first argument is always the fixed string "yes", and the field's
                        // text goes second.
                        yesOnClickListener.onYesClick("yes", etInfo.getText().toString());
                    }
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noOnClickListener != null) {
                    noOnClickListener.onNoClick();
                }
            }
        });
    }

    /*
     *  center the dialog window
     */

    private void windowDeploy() {
        window = getWindow(); // get window param
        window.setGravity(Gravity.CENTER);

    }

    /**
     * A null label keeps any label set earlier, but the listener is replaced even when it is null.
     */
    public void setYesOnClickListener(String yesStr, ConfirmInputDialog.onYesOnClickListener onYesOnClickListener) {
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.yesOnClickListener = onYesOnClickListener;
    }

    public void setNoOnClickListener(String noStr, ConfirmInputDialog.onNoClickListener onNoClickListener) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnClickListener = onNoClickListener;
    }

    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // This returns true (consumed) only for the first back-key event, where the repeat
            // count is 0. Repeats from a held key and all other keys return false.
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;

        }
    };
}
