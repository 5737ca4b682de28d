package com.ximalaya.ting.android.opensdk.model;

/**
 * Stand-in for the Ximalaya open SDK: what the player plays (a Track or a Radio), known by its data id.
 */
public class PlayableModel {
    protected long dataId;

    public long getDataId() {
        return dataId;
    }
}
