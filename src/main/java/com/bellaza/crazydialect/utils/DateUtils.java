package com.bellaza.crazydialect.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting: a date in a pattern, and how long ago a date was ("刚刚", "5分钟前", ...).
 */
public class DateUtils {

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getDate(Date date, String pattern) {
        return dateToStr(date, pattern);
    }

    /**
     * Relative time up to 30 days back, else the date in the pattern (yyyy-MM-dd when none is given).
     */
    public static String showTime(Date date, String pattern) {
        if (date == null) return "";
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
        return dateToStr(date, pattern == null ? "yyyy-MM-dd" : pattern);
    }
}
