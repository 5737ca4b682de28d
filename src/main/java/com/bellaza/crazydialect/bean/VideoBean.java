/*
 * Holds one play-list entry as five fields set by the constructor; the getters expose title,
 * mediaUrl, url and the selected flag.
 */
package com.bellaza.crazydialect.bean;

/**
 * One video of a play list; the selected one is the one playing.
 */
public class VideoBean {
    private String objectId;
    private String title;
    private String mediaUrl;
    private String url;
    private boolean selected;

    public VideoBean(String objectId, String title, String mediaUrl, String url, boolean selected) {
        this.objectId = objectId;
        this.title = title;
        this.mediaUrl = mediaUrl;
        this.url = url;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only mutator, so selection is the one state that can change after construction; nothing
     * here clears the flag on other entries.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
