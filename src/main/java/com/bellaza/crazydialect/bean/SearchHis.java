/*
 * A greenDAO entity for one search history entry: the searched text, a tag and a date string. The
 * id is autoincrement, so new entries are built with a null id.
 */
package com.bellaza.crazydialect.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search history entry.
 */
@Entity
public class SearchHis {
    /**
     * Left null on insert so the database assigns it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String content;
    private String tag;
    /**
     * The date is text; ordering by it gives time order only if all writers use one sortable
     * format.
     */
    private String date;

    public SearchHis(Long id, String content, String tag, String date) {
        this.id = id;
        this.content = content;
        this.tag = tag;
        this.date = date;
    }

    public SearchHis() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
