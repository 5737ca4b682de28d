/*
 * A greenDAO entity for one comic's display and link data: title, cover image, author, tag, intro,
 * source and two addresses. The id is autoincrement, so a Comic built with a null id gets one when
 * it is inserted. The no-argument constructor plus the setters builds the same row field by field.
 */
package com.bellaza.crazydialect.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A comic saved to the shelf.
 */
@Entity
public class Comic {
    /**
     * Left null for new rows, so the database assigns it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String image_url;
    private String author;
    private String tag;
    private String intro;
    private String source;
    private String read_url;
    private String url;

    /**
     * Eight String arguments follow the id in field order; swapping two of them still compiles but
     * stores the values in the wrong columns.
     */
    public Comic(Long id, String title, String image_url, String author, String tag, String intro, String source, String read_url, String url) {
        this.id = id;
        this.title = title;
        this.image_url = image_url;
        this.author = author;
        this.tag = tag;
        this.intro = intro;
        this.source = source;
        this.read_url = read_url;
        this.url = url;
    }

    public Comic() {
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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRead_url() {
        return read_url;
    }

    public void setRead_url(String read_url) {
        this.read_url = read_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
