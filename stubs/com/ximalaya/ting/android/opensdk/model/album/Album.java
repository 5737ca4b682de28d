package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Ximalaya open SDK: an album. The announcer is the host's nickname as a String, which every
 * caller can take (one puts it with Bundle.putString). Parcelable, as screens pass it in Intents.
 */
public class Album implements Parcelable {
    private long id;
    private String albumTitle = "";
    private String albumIntro = "";
    private String coverUrlLarge = "";
    /**
     * A plain String in this stub, where the real SDK's Album holds an Announcer object.
     */
    private String announcer = "";
    private long includeTrackCount;
    private long playCount;

    public Album() {
    }

    public Album(long id, String albumTitle, String albumIntro, String coverUrlLarge, String announcer,
                 long includeTrackCount, long playCount) {
        this.id = id;
        this.albumTitle = albumTitle;
        this.albumIntro = albumIntro;
        this.coverUrlLarge = coverUrlLarge;
        this.announcer = announcer;
        this.includeTrackCount = includeTrackCount;
        this.playCount = playCount;
    }

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public String getAnnouncer() {
        return announcer;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    @Override
    public String toString() {
        return id + ":" + albumTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(albumTitle);
        dest.writeString(albumIntro);
        dest.writeString(coverUrlLarge);
        dest.writeString(announcer);
        dest.writeLong(includeTrackCount);
        dest.writeLong(playCount);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readLong(), in.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
