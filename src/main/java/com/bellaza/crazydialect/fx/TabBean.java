package com.bellaza.crazydialect.fx;

/**
 * One dialect tab: its title, the tag its rows carry and the dialect group it belongs to.
 */
public class TabBean {
    private String title;
    private String tag;
    private String parent;

    public TabBean(String title, String tag, String parent) {
        this.title = title;
        this.tag = tag;
        this.parent = parent;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getParent() {
        return parent;
    }
}
