/*
 * Parcelable holder that pairs a name with a list of LCObject entries, written to a Parcel by
 * writeToParcel and read back by CREATOR.
 */
package com.bellaza.crazydialect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.leancloud.LCObject;

import java.util.ArrayList;

public class XspBean implements Parcelable {
    public ArrayList<LCObject> list = new ArrayList<>();
    public String name;

    public XspBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.list);
        parcel.writeString(this.name);
    }

    public static final Creator<XspBean> CREATOR = new Creator<XspBean>() {
        public XspBean createFromParcel(Parcel source) {
            XspBean tmp = new XspBean();
            // Fields are read in the order writeToParcel writes them, list first and then name, so
            // changing one order without the other misreads the parcel.
            tmp.list = source.readArrayList(XspBean.class.getClassLoader());
            tmp.name = source.readString();
            return tmp;
        }

        @Override
        public XspBean[] newArray(int i) {
            return null;
        }
    };
}
