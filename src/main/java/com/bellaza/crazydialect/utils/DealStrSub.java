/*
 * Extracts capture group 1 with a regex: one method collects it from every match in order, and the
 * other returns only the first match.
 */
package com.bellaza.crazydialect.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DealStrSub {
    /**
     * 获得匹配的字符串
     *
     * @param soap  带匹配的字符串
     * @param rgex  正则表达式
     */
    public static List<String> getSubUtil(String soap, String rgex) {
        List<String> list = new ArrayList<>();
        // The pattern is compiled again on every call and is never cached.
        Pattern pattern = Pattern.compile(rgex);
        Matcher m = pattern.matcher(soap);
        while (m.find()) {
            // The regex needs at least one capturing group, or group(1) throws. For example,
            // "a(\d)" on "a1a2" gives [1, 2].
            list.add(m.group(1));
        }
        return list;
    }

    /**
     * 获得匹配的字符串
     *
     * @param soap 带匹配的字符串
     * @param rgex 正则表达式
     */
    public static String getSubUtilSimple(String soap, String rgex) {
        Pattern pattern = Pattern.compile(rgex);
        Matcher m = pattern.matcher(soap);
        if (m.find()) {
            return m.group(1);
        }
        // No match gives an empty string rather than null.
        return "";
    }
}
