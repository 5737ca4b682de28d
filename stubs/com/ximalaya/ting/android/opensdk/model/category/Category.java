package com.ximalaya.ting.android.opensdk.model.category;

/**
 * Stand-in for the Ximalaya open SDK: an album category.
 */
public class Category {
    private long id;
    private String categoryName;
    private String coverUrlSmall;

    public Category(long id, String categoryName, String coverUrlSmall) {
        this.id = id;
        this.categoryName = categoryName;
        this.coverUrlSmall = coverUrlSmall;
    }

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    @Override
    public String toString() {
        return id + ":" + categoryName;
    }
}
