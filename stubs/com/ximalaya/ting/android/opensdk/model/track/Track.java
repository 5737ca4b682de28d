package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/**
 * Stand-in for the Ximalaya open SDK: one episode of an album. Duration in seconds (as ToolUtil.FormatTotalTime
 * takes it), createdAt in ms.
 */
public class Track extends PlayableModel {
    private String trackTitle;
    private String coverUrlSmall;
    private int duration;
    private long playCount;
    private long createdAt;

    public Track(long dataId, String trackTitle, String coverUrlSmall, int duration, long playCount,
                 long createdAt) {
        this.dataId = dataId;
        this.trackTitle = trackTitle;
        this.coverUrlSmall = coverUrlSmall;
        this.duration = duration;
        this.playCount = playCount;
        this.createdAt = createdAt;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public int getDuration() {
        return duration;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String toString() {
        return dataId + ":" + trackTitle;
    }
}
