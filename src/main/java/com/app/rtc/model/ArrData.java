/*
 * Makes a single String Parcelable, so it can travel inside a Bundle or an Intent. writeToParcel
 * writes the one field and the Parcel constructor reads it back in the same order. Android uses
 * CREATOR to rebuild single instances and arrays.
 */
package com.app.rtc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArrData implements Parcelable {
    String data;

    protected ArrData(Parcel in) {
        data = in.readString();
    }

    public String getData() {
        return data;
    }

    public ArrData(String data) {
        this.data = data;
    }

    public static final Creator<ArrData> CREATOR = new Creator<ArrData>() {
        @Override
        public ArrData createFromParcel(Parcel in) {
            return new ArrData(in);
        }

        @Override
        public ArrData[] newArray(int size) {
            return new ArrData[size];
        }
    };

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
    }
}
