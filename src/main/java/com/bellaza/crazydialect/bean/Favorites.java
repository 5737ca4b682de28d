/*
 * A greenDAO entity for one favorite. The type field tells the kinds apart, since they all share
 * this single table. The counts and the date are stored as text, so any sorting on them compares
 * characters, not numbers or times. The id is autoincrement, so new rows are built with a null id
 * and receive one when inserted.
 */
package com.bellaza.crazydialect.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved album ("album"), video ("video") or dialogue set ("dialog").
 */
@Entity
public class Favorites {
    /**
     * Leave the id null on new rows; the database fills it in.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String tag;
    private String fid;
    private String largeCover;
    private String middleCover;
    private String smallCover;
    /**
     * playCount and tracCount are text, so ordering by them compares characters: "10" sorts before
     * "9".
     */
    private String playCount;
    private String tracCount;
    private String intro;
    /**
     * The only field that tells an album, a video and a dialogue set apart; filter on it when
     * reading one kind.
     */
    private String type;
    /**
     * The date is text as well; ordering by it gives time order only if every writer uses one
     * sortable format.
     */
    private String date;

    /**
     * After the id come eleven String arguments in a row, in field order; swapping a pair compiles
     * but puts the values in the wrong columns.
     */
    public Favorites(Long id, String title, String tag, String fid, String largeCover, String middleCover, String smallCover, String playCount, String tracCount, String intro, String type, String date) {
        this.id = id;
        this.title = title;
        this.tag = tag;
        this.fid = fid;
        this.largeCover = largeCover;
        this.middleCover = middleCover;
        this.smallCover = smallCover;
        this.playCount = playCount;
        this.tracCount = tracCount;
        this.intro = intro;
        this.type = type;
        this.date = date;
    }

    public Favorites() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getLargeCover() {
        return largeCover;
    }

    public void setLargeCover(String largeCover) {
        this.largeCover = largeCover;
    }

    public String getMiddleCover() {
        return middleCover;
    }

    public void setMiddleCover(String middleCover) {
        this.middleCover = middleCover;
    }

    public String getSmallCover() {
        return smallCover;
    }

    public void setSmallCover(String smallCover) {
        this.smallCover = smallCover;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getTracCount() {
        return tracCount;
    }

    public void setTracCount(String tracCount) {
        this.tracCount = tracCount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
