/*
 * Parcelable holder for an ad-data response: an error flag, a list of AdData items, a privacy URL
 * and a nested ChangeStatus. Setters fill it, or CREATOR rebuilds it from a Parcel through the
 * Parcel constructor. That constructor must read the fields in the same order that writeToParcel
 * writes them.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AdDataResponse implements Parcelable {


    private boolean isError;


    private ArrayList<AdData> data;

    private ChangeStatus changeStatus;


    /**
     * The empty default applies only to objects made with the no-argument constructor; the Parcel
     * constructor overwrites it with the string read.
     */
    private String privacyUrl = "";

    public AdDataResponse() {
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public ArrayList<AdData> getData() {
        return data;
    }

    public void setData(ArrayList<AdData> data) {
        this.data = data;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }


    public ChangeStatus getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(ChangeStatus changeStatus) {
        this.changeStatus = changeStatus;
    }


    /**
     * The read order is the flag byte, the typed AdData list, the privacy string, then
     * ChangeStatus; changing only one side shifts every later read.
     */
    public AdDataResponse(Parcel in) {
        isError = in.readByte() != 0;
        data = in.createTypedArrayList(AdData.CREATOR);
        privacyUrl = in.readString();
        changeStatus = in.readParcelable(ChangeStatus.class.getClassLoader());
    }

    public static final Creator<AdDataResponse> CREATOR = new Creator<AdDataResponse>() {
        @Override
        public AdDataResponse createFromParcel(Parcel in) {
            return new AdDataResponse(in);
        }

        @Override
        public AdDataResponse[] newArray(int size) {
            return new AdDataResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flag is written as byte 1 or 0, and the reader takes any nonzero byte as true.
        parcel.writeByte((byte) (isError ? 1 : 0));
        parcel.writeTypedList(data);
        parcel.writeString(privacyUrl);
        parcel.writeParcelable(changeStatus, flags);
    }


}
