package com.ximalaya.ting.android.opensdk.model.tag;

/**
 * Stand-in for the Ximalaya open SDK: an album tag of a category.
 */
public class Tag {
    private String tagName;

    public Tag(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public String toString() {
        return tagName;
    }
}
