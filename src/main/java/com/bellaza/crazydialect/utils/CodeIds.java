/*
 * Holds ad unit ID strings in mutable static fields that the whole app shares; each one starts
 * empty until it is assigned.
 */
package com.bellaza.crazydialect.utils;

public class CodeIds {

    /**
     * 开屏广告广告ID
     */
    public static String Splash_CodeId = "";
    /**
     * 视频流广告ID
     */
    public static String FLow_Code_Id = "";
    /**
     * 插入全屏广告ID
     */
    public static String Interstitial_Code_Id = "";
    public static String Interstitial_Code_Id2 = "";
    public static String tabs = "";
}
