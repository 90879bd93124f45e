/*
 * Parcelable holder of one list of ad unit id strings, written to and read back from a Parcel as a
 * single string list.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One entry of the server's ad list: the ad unit ids of its category.
 */
public final class AdData implements Parcelable {

    private ArrayList<String> adsOfThisCategory;

    /**
     * The no-argument constructor leaves the list null, so getAdsOfThisCategory returns null until
     * a parcel fills it.
     */
    public AdData() {
    }

    /**
     * Reads the one field written by writeToParcel, so the two methods must change together.
     */
    public AdData(Parcel in) {
        adsOfThisCategory = in.createStringArrayList();
    }

    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel in) {
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };

    public ArrayList<String> getAdsOfThisCategory() {
        return adsOfThisCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(adsOfThisCategory);
    }
}
