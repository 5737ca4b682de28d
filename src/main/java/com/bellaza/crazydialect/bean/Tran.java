/*
 * A greenDAO entity for a translation or dictionary lookup. Unlike the other tables, date is a
 * java.util.Date, which greenDAO stores as a number, so ordering by it is true time order. Readers
 * must check speaker before they use txt.
 */
package com.bellaza.crazydialect.bean;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A translated or looked-up sentence; speaker "VoiceDic" rows hold a JuZi as JSON in txt.
 */
@Entity
public class Tran {
    /**
     * Autoincrement; for dictionary rows this id is also the one the stored JuZi takes when it is
     * read back.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * For "VoiceDic" rows this is JSON to be parsed, not text to display.
     */
    private String txt;
    private String tag;
    private String speaker;
    /**
     * A Date, not a String as in the other tables.
     */
    private Date date;

    public Tran(Long id, String txt, String tag, String speaker, Date date) {
        this.id = id;
        this.txt = txt;
        this.tag = tag;
        this.speaker = speaker;
        this.date = date;
    }

    public Tran() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
