/*
 * Another static holder of app-wide state, read and written directly by other code: a track list
 * and index, the current album, liked-album objects, the signed-in user and an answer count.
 */
package com.bellaza.crazydialect.utils;

import com.bellaza.crazydialect.bean.User;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

public class Globle {
    public static List<Track> mList = new ArrayList<>();
    public static int position=0;
    /**
     * Starts as an empty Album rather than null, so readers can call methods on it before any
     * album is chosen.
     */
    public static Album album=new Album();
    //点赞专辑的对象
    public static ArrayList<Object> objects=new ArrayList<>();
    public static User USER=null;//用户信息
    public static int recordNum=0;//答题数量
}
