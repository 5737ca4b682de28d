package com.ximalaya.ting.android.opensdk.model.live.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/**
 * Stand-in for the Ximalaya open SDK: a live radio station; programName is the program on air when it was
 * fetched. Parcelable, as screens pass it in Intents.
 */
public class Radio extends PlayableModel implements Parcelable {
    private String radioName;
    private String programName;
    private String coverUrlSmall;
    private String coverUrlLarge;
    private long radioPlayCount;

    public Radio(long dataId, String radioName, String programName, String coverUrlSmall,
                 String coverUrlLarge, long radioPlayCount) {
        this.dataId = dataId;
        this.radioName = radioName;
        this.programName = programName;
        this.coverUrlSmall = coverUrlSmall;
        this.coverUrlLarge = coverUrlLarge;
        this.radioPlayCount = radioPlayCount;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getProgramName() {
        return programName;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public long getRadioPlayCount() {
        return radioPlayCount;
    }

    @Override
    public String toString() {
        return dataId + ":" + radioName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dataId);
        dest.writeString(radioName);
        dest.writeString(programName);
        dest.writeString(coverUrlSmall);
        dest.writeString(coverUrlLarge);
        dest.writeLong(radioPlayCount);
    }

    public static final Creator<Radio> CREATOR = new Creator<Radio>() {
        @Override
        public Radio createFromParcel(Parcel in) {
            return new Radio(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readLong());
        }

        @Override
        public Radio[] newArray(int size) {
            return new Radio[size];
        }
    };
}
