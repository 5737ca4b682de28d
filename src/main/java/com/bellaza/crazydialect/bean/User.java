/*
 * A greenDAO entity for the signed-in profile. It is keyed by the String unoinid, which the caller
 * sets, not by a number the database generates, so two rows can never share an id. BaseApp loads
 * every row and treats the first one as the current user, which only holds while the table keeps a
 * single row. Profile text fields are Strings, and the four counters are long.
 */
package com.bellaza.crazydialect.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user, the only row of the local USER table. Its key is the login unionid
 * (the getter is spelled getUnoinid, as every caller writes it).
 */
@Entity
public class User {
    @Id
    private String unoinid;
    private String name;
    private String iconurl;
    private String gender;
    private String platform;
    private String jxh;
    private String home_town;
    private String home_town_point;
    private String loginTime;
    /**
     * level, records, hzs and points are primitive longs: they start at 0 with the no-argument
     * constructor and can never be null, unlike the String fields.
     */
    private long level;
    private long records;
    private long hzs;
    private long points;
    /**
     * A second identifier kept beside the key; it is not the primary key, so nothing here makes it
     * unique.
     */
    private String object_id;

    /**
     * Fourteen arguments in field order: nine Strings starting with the key, then the four long
     * counters, then object_id. Swapped Strings still compile but land in the wrong columns.
     */
    public User(String unoinid, String name, String iconurl, String gender, String platform, String jxh, String home_town, String home_town_point, String loginTime, long level, long records, long hzs, long points, String object_id) {
        this.unoinid = unoinid;
        this.name = name;
        this.iconurl = iconurl;
        this.gender = gender;
        this.platform = platform;
        this.jxh = jxh;
        this.home_town = home_town;
        this.home_town_point = home_town_point;
        this.loginTime = loginTime;
        this.level = level;
        this.records = records;
        this.hzs = hzs;
        this.points = points;
        this.object_id = object_id;
    }

    public User() {
    }

    /**
     * This is the primary key, so changing it through the setter and saving again treats the row
     * as a different user.
     */
    public String getUnoinid() {
        return unoinid;
    }

    public void setUnoinid(String unoinid) {
        this.unoinid = unoinid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getJxh() {
        return jxh;
    }

    public void setJxh(String jxh) {
        this.jxh = jxh;
    }

    public String getHome_town() {
        return home_town;
    }

    public void setHome_town(String home_town) {
        this.home_town = home_town;
    }

    public String getHome_town_point() {
        return home_town_point;
    }

    public void setHome_town_point(String home_town_point) {
        this.home_town_point = home_town_point;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public long getRecords() {
        return records;
    }

    public void setRecords(long records) {
        this.records = records;
    }

    public long getHzs() {
        return hzs;
    }

    public void setHzs(long hzs) {
        this.hzs = hzs;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }
}
