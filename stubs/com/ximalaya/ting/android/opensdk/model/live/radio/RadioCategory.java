package com.ximalaya.ting.android.opensdk.model.live.radio;

/**
 * Stand-in for the Ximalaya open SDK: a radio category (方言台, 新闻台, ...).
 */
public class RadioCategory {
    private long id;
    private String radioCategoryName;

    public RadioCategory(long id, String radioCategoryName) {
        this.id = id;
        this.radioCategoryName = radioCategoryName;
    }

    @Override
    public String toString() {
        return id + ":" + radioCategoryName;
    }
}
