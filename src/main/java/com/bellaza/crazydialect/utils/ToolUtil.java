/*
 * Static Android helpers for an app about dialects, covering unit conversion, time and count
 * formatting, text cleanup, share and market intents, dialogs, toasts and score levels. The dp/px
 * and screen-size helpers cache their first measured value in static fields and reuse it on later
 * calls. showProgressDialog and dismissDialog share mProgressDialog, so one progress dialog is
 * tracked at a time. toastMessage reuses mToast the same way, so each new toast cancels the one
 * before it.
 */
package com.bellaza.crazydialect.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bellaza.crazydialect.R;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolUtil {


    public static boolean isFirstIntoMain = true;

    /**
     * Last toast shown by toastMessage, kept so the next call can cancel it.
     */
    private static Toast mToast;

    public static View v;

    public static int jumpCount = 0;


    private static final String TAG = "ToolUtil";


    /**
     * Zero means not yet read; the first dp2px or px2dp call fills it from the Context's display
     * metrics.
     */
    private static float sDensity;

    private static int sScreenWidth;

    private static int sScreenHeight;


    private static final int ONE_HOUR = 60 * 60 * 1000;

    private static final int ONE_MIN = 60 * 1000;

    private static final int ONE_SECOND = 1000;

    /**
     * Progress dialog currently shown; null once it has been dismissed.
     */
    private static Dialog mProgressDialog;

    public static int dp2px(Context ctx, int dp) {
        if (sDensity == 0) {
            sDensity = ctx.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5f rounds to the nearest pixel, e.g. density 2.75 and 10dp gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * sDensity + 0.5f);
    }

    public static int px2dp(Context ctx, int px) {
        if (sDensity == 0) {
            sDensity = ctx.getResources().getDisplayMetrics().density;
        }
        return (int) (px / sDensity + 0.5f);
    }

    public static int getScreenWidth(Context ctx) {
        // Width is read once and cached, so later calls return the width seen on the first call.
        if (sScreenWidth == 0) {
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            sScreenWidth = dm.widthPixels;
        }
        return sScreenWidth;
    }

    public static int getScreenHeight(Context ctx) {
        if (sScreenHeight == 0) {
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            sScreenHeight = dm.heightPixels;
        }
        return sScreenHeight;
    }


    /**
     * Formats milliseconds as zero-padded [HH:]MM:SS, e.g. 3725000 gives "01:02:05" and 65000
     * gives "01:05". The hour part is omitted when it is zero.
     */
    public static String formatTime(long time) {

        StringBuilder builder = new StringBuilder();

        int hour = (int) (time / ONE_HOUR);
        int minute = (int) ((time % ONE_HOUR) / ONE_MIN);
        int second = (int) (time % ONE_MIN) / ONE_SECOND;

        if (hour != 0) {
            if (hour < 10) {
                builder.append("0");
                builder.append(hour);
                builder.append(":");
            } else {
                builder.append(hour);
                builder.append(":");
            }
        }

        if (minute == 0) {
            builder.append("00:");
        } else if (minute < 10) {
            builder.append("0");
            builder.append(minute);
            builder.append(":");
        } else {
            builder.append(minute);
            builder.append(":");
        }

        if (second == 0) {
            builder.append("00");
        } else if (second < 10) {
            builder.append("0");
            builder.append(second);
        } else {
            builder.append(second);
        }

        return builder.toString();
    }


    /**
     * A null, blank or literal "null" string (after trimming) counts as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().equals("") || str.trim().equals("null");
    }

    /**
     * Counts below 10000 are returned as plain digits, while larger counts are divided by 10000
     * with one decimal plus "w", e.g. 12345 gives "1.2w".
     */
    public static String FormatPlayCount(long count) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return count < 10000 ? String.valueOf(count) +""
                : ((count >= 10000 ? decimalFormat.format((float) count / 10000) + "w" : ""));
    }

    /**
     * Turns a past epoch-millisecond time into a relative label. Under an hour, including future
     * times whose delta is negative, gives "just now" (刚刚). Otherwise it picks hours, days, weeks,
     * months or years by integer division, e.g. 10 days gives "1周前".
     */
    public static String FormatFbDate(long ms) {
        Date date = new Date();
        Long nowDate = date.getTime();
        long deltaInSeconds = (nowDate - ms) / 1000;
        // 刚刚
        return deltaInSeconds < 3600 ? "刚刚"
                // 1小时到1天内
                : ((deltaInSeconds >= 3600 && deltaInSeconds < 86400) ? String
                .valueOf(deltaInSeconds / 3600) + "小时前"
                // 1天到7天内
                : ((deltaInSeconds >= 86400 && deltaInSeconds < 86400 * 7) ? String
                .valueOf(deltaInSeconds / 86400) + "天前"
                // 7天到30天内
                : (deltaInSeconds >= 86400 * 7 && deltaInSeconds < 86400 * 30 ? String
                .valueOf(deltaInSeconds / 86400 / 7) + "周前"
                // 30天到1年内
                : deltaInSeconds >= 86400 * 30 && deltaInSeconds < 86400 * 365 ? String
                .valueOf(deltaInSeconds / 86400 / 30) + "个月前"
                // 1年前
                : deltaInSeconds >= 86400 * 365 ? String.valueOf(deltaInSeconds / 86400 / 365) + "年前" : "-1")));
    }

    /**
     * Splits a count of seconds into h:m:s without zero padding, e.g. 3725 gives second 5, minute
     * 62 % 60 = 2, hour (62 - 2) / 60 = 1, so "1:2:5".
     */
    public static String FormatTotalTime(long interval) {
        Scanner scanner = new Scanner(System.in);
        long second = interval % 60;
        long minute = (interval - second) > 0 ? (interval - second) / 60 % 60 : 0;
        long hour = (interval - second) / 60 - minute > 0 ? ((interval - second) / 60 - minute) / 60 : 0;
        return hour > 0 ? String.valueOf(hour) + ":" + String.valueOf(minute) + ":" + String.valueOf(second) : String.valueOf(minute) + ":" + String.valueOf(second);
    }


    public static final void hideSoftInput(Activity activity) {
        InputMethodManager impm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of the focused view; with no focused view nothing is done.
        View v = activity.getCurrentFocus();
        if (v != null)
            impm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Strips Chinese and ASCII sentence punctuation everywhere in the word, then trims it; a null
     * word throws.
     */
    public static String clearMarker(String word) {
        String temp = word.replace("。", "").replace("，", "")
                .replace("！", "").replace("？", "").replace(",", "")
                .replace(".", "").replace("!", "").replace("?", "")
                .replace("、", "").trim();
        return temp;
    }

    /**
     * 分享文字
     *
     * @param context 上下文环境
     * @param txt     文字内容
     */
    public static void shareText(Context context, String txt) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享给小伙伴");
        shareIntent.putExtra(Intent.EXTRA_TEXT, txt);
        // NEW_TASK lets this start from a non-Activity Context such as the application.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, "分享给小伙伴"));
    }


    /**
     * 分享图片
     *
     * @param context 上下文环境
     * @param uri     图片 Uri
     * @param title   标题
     */
    public static void shareImage(Context context, Uri uri, String title) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/jpeg");
        context.startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * Null or finishing activities count as destroyed. isDestroyed is only checked from API 17,
     * where it was added.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing()
                || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 去除空格、回车换行符、制表符
     */
    public static String replace(String s) {
        // Null input yields an empty string rather than null.
        String dest = "";
        if (s != null) {
            // The \s alternative already removes every whitespace character, including tabs and
            // line breaks.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(s);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Maps a dialect-group display name to a short code; any other name yields "", and a null name
     * throws.
     */
    public static String getParent(String dfName) {
        switch (dfName) {
            case "官话方言":
                return "ghfy";
            case "徽方言":
                return "hfy";
            case "晋方言":
                return "jfy";
            case "闽方言":
                return "mfy";
            case "吴方言":
                return "wfy";
            case "赣方言":
                return "gfy";
            case "客家方言":
                return "kjfy";
            case "湘方言":
                return "xfy";
            case "平话土话":
                return "phth";
            case "粤方言":
                return "yfy";
        }
        return "";
    }

    public static boolean toMarket(Context context, String appPkg, String marketPkg) {
        boolean result = false;
        Uri uri = Uri.parse("market://details?id=" + appPkg);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no market package given, the system chooses the handler for the market URI.
        if (marketPkg != null) {
            goToMarket.setPackage(marketPkg);
        }
        // Returns true only if startActivity did not throw, for example when no app handles the
        // URI.
        try {
            context.startActivity(goToMarket);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 展示结果对话框
     */
    public static final void showResultDialog(Context context, String msg, String title) {
        // Commas in the message become line breaks, so comma-separated results show one per line;
        // a null message shows no dialog.
        if (msg == null) {
            return;
        }
        msg = msg.replace(",", "\n");
        Log.d("Util", msg);
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setNegativeButton("知道了", null).create().show();
    }

    /**
     * 显示进度对话框
     */
    public static final void showProgressDialog(Context context, String title, String message) {
        // The previous progress dialog is dismissed first so it is not left on screen untracked
        // when mProgressDialog is overwritten.
        dismissDialog();
        // Blank title or message fall back to "please wait" and "loading..." defaults.
        mProgressDialog = ProgressDialog.show(context, TextUtils.isEmpty(title) ? "请稍候" : title, TextUtils.isEmpty(message) ? "正在加载..." : message);
    }

    /**
     * 取消进度对话框
     */
    public static final void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    public static final void toastMessage(final Activity activity, final String msg) {
        toastMessage(activity, msg, null);
    }

    /**
     * 显示Toast
     */
    public static final void toastMessage(final Activity activity, final String msg, String method) {
        // "w" and "e" choose warning and error logging; any other value, including null, logs at
        // debug.
        if ("w".equals(method)) {
            Log.w("sdkDemo", msg);
        } else if ("e".equals(method)) {
            Log.e("sdkDemo", msg);
        } else {
            Log.d("sdkDemo", msg);
        }
        // The toast is built on the UI thread, so callers on any thread can use this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                    mToast = null;
                }
                mToast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }


    /**
     * Maps a count from 1 to 10 to a color resource id; any other count returns 1.
     */
    public static int getColorById(int count) {
        int sysColor = 1;
        switch (count) {
            case 10:
                sysColor = R.color.textcolor;
                break;
            case 9:
                sysColor = R.color.tranBlack;
                break;
            case 8:
                sysColor = R.color.light_blue_900;
                break;
            case 7:
                sysColor = R.color.light_blue_600;
                break;
            case 6:
                sysColor = R.color.brown;
                break;
            case 5:
                sysColor = R.color.lightBrown;
                break;
            case 4:
                sysColor = R.color.teal_700;
                break;
            case 3:
                sysColor = R.color.teal_200;
                break;
            case 2:
                sysColor = R.color.textcolor9;
                break;
            case 1:
                sysColor = R.color.backColor;
                break;
        }
        return sysColor;
    }


    /**
     * Maps a score to a level label by range, e.g. 250 gives "4级", 2000 or more gives "11级", and
     * zero or negative gives "0级".
     */
    public static String getLevel(long score) {
        String level = "";
        if (score > 0 && score <= 50) {
            level = "1级";
        } else if (score > 50 && score <= 100) {
            level = "2级";
        } else if (score > 100 && score <= 200) {
            level = "3级";
        } else if (score > 200 && score < 300) {
            level = "4级";
        } else if (score >= 300 && score < 500) {
            level = "5级";
        } else if (score >= 500 && score < 700) {
            level = "6级";
        } else if (score >= 700 && score < 1000) {
            level = "7级";
        } else if (score >= 1000 && score < 1300) {
            level = "8级";
        } else if (score >= 1300 && score < 1600) {
            level = "9级";
        } else if (score >= 1600 && score < 2000) {
            level = "10级";
        } else if (score >= 2000) {
            level = "11级";
        } else {
            level = "0级";
        }
        return level;
    }

}
