/*
 * Shows two custom-layout AlertDialogs: a list picker that writes the chosen string into a
 * TextView, and a non-cancelable confirm dialog with four tappable texts. Each dialog is shown
 * first, and then its window content is replaced with an inflated layout. The picker reports
 * through a listener held by the instance. The confirm dialog sends every click to one static
 * listener, which setOnButtonClickListener must set before any of its texts is tapped.
 */
package com.bellaza.crazydialect.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellaza.crazydialect.R;

import java.util.List;

public class AlertDialogUtils
{

    /**
     * Creates a new instance on every call, so a picker listener set on one instance never reaches
     * pickers shown from another.
     */
    public static AlertDialogUtils getInstance()
    {
        return new AlertDialogUtils();
    }

    private OnDialogItemSelectListener onDialogItemSelectListener;
    /**
     * Static, so one listener is shared by all instances and by the static showConfirmDialog, and
     * each set replaces it for every confirm dialog.
     */
    private static OnButtonClickListener onButtonClickListener;


    /**
     * Tapping row i writes args.get(i) into tv, tells the picker listener if one is set, and then
     * dismisses. The adapter shows the same args list, so row positions match list indexes.
     */
    public void showAlertDialog(Context context, String title, final TextView tv, final List<String> args)
    {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is swapped for the custom layout further
        // down.
        dialog.show();
        final View inflate = LayoutInflater.from(context).inflate(R.layout.alert_dialog_salary, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title_alert_dialog_salary);
        ListView listView = inflate.findViewById(R.id.lv_alert_dialog_salary);

        tv_title.setText(title);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_listview_salary, R.id.tv_item_listview_salary, args);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s = args.get(position);
                tv.setText(s);

                // The picker listener is optional; without it, the TextView update is the only
                // result.
                if (onDialogItemSelectListener != null) {
                    onDialogItemSelectListener.onItemSelect(s);
                }

                dialog.dismiss();
            }
        });

        dialog.getWindow().setContentView(inflate);
    }

    public void setOnDialogItemSelectListener(OnDialogItemSelectListener onDialogItemSelectListener) {
        this.onDialogItemSelectListener = onDialogItemSelectListener;
    }

    public interface OnDialogItemSelectListener {
        void onItemSelect(String name);
    }

    /**
     * 展示确认框
     */
    public static void showConfirmDialog(Context context,String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Back presses and outside taps don't close it. Every callback receives the dialog, so the
        // listener decides when to dismiss it.
        alertDialog.setCancelable(false);
        alertDialog.show();

        View inflate = View.inflate(context, R.layout.view_alert_dialog_confirm, null);
        TextView tv_message_dialog = inflate.findViewById(R.id.tv_message_dialog);
        TextView tv_cancel_dialog = inflate.findViewById(R.id.tv_cancel_dialog);
        TextView tv_confirm_dialog = inflate.findViewById(R.id.tv_confirm_dialog);
        TextView tvSeeXy = inflate.findViewById(R.id.tvSeeXy);//查看协议
        TextView tvSeeYs = inflate.findViewById(R.id.tvSeeYs);//查看隐私

        tv_message_dialog.setText(msg);

        tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static listener at tap time with no null check, so a listener must be
                // set before the user taps.
                onButtonClickListener.onNegativeButtonClick(alertDialog);
            }
        });

        tv_confirm_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onPositiveButtonClick(alertDialog);
            }
        });

        tvSeeXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onSeeXyButtonClick(alertDialog);
            }
        });

        tvSeeYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onSeeYsButtonClick(alertDialog);
            }
        });

        alertDialog.getWindow().setContentView(inflate);
    }

    /**
     * An instance method that writes the static field, so it changes the listener for confirm
     * dialogs shown from anywhere.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        AlertDialogUtils.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Each callback gets the dialog it came from, so the handler can dismiss it or keep it open.
     */
    public interface OnButtonClickListener {
        void onPositiveButtonClick(AlertDialog alertDialog1);

        void onNegativeButtonClick(AlertDialog alertDialog);

        void onSeeXyButtonClick(AlertDialog alertDialog);

        void onSeeYsButtonClick(AlertDialog alertDialog);
    }
}
