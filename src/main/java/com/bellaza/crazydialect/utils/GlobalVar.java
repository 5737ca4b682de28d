/*
 * Static playback state shared across the app: the track list being loaded, its album id and
 * index, the current radio, and whether an album or a radio is playing.
 */
package com.bellaza.crazydialect.utils;

import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

public class GlobalVar {
    //当前正在加载的广播列表
    public static List<Track> mList = new ArrayList<>();
    public static long album_id = 0;//正在加载的专辑id
    public static int position = 0;//正在加载专辑列表中的第几条


    public static Radio radio = null;//电台

    /**
     * Other code compares this string to "album" or "radio" to tell which source is active.
     */
    public static String whatPlay = "album";//当前正在播放的是专辑还是电台  album&&radio
}
