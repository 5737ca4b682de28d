/*
 * Holds one history event's title, timeline label, image address, intro and link. image_url and
 * intro have setters and no getters here, so only title, time_line and url can be read back.
 */
package com.bellaza.crazydialect.bean;

/**
 * One event of a history category.
 */
public class ChildEvent {
    private String title;
    private String time_line;
    private String image_url;
    private String intro;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime_line() {
        return time_line;
    }

    public void setTime_line(String time_line) {
        this.time_line = time_line;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
