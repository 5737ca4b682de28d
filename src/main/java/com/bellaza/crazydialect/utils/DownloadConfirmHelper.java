/*
 * Holds one listener that the ad SDK calls before downloading an app. It asks the user and hands
 * the answer back through the SDK's callback.
 */
package com.bellaza.crazydialect.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before an ad starts downloading an app.
 */
public class DownloadConfirmHelper {

    public static boolean USE_CUSTOM_DIALOG = true;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            // 下载 calls onConfirm and 取消 calls onCancel; closing the dialog with back calls
            // neither.
            new AlertDialog.Builder(activity)
                    .setMessage("确定下载该应用？")
                    .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                    .show();
        }
    };
}
