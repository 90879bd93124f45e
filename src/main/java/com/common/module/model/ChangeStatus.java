/*
 * Parcelable record of four strings (description, button text, store URL and logo) plus a
 * suspended flag, filled by setters or rebuilt from a Parcel through CREATOR. AdDataResponse
 * writes it as a nested parcelable, so this class's own writeToParcel and Parcel constructor
 * decide the inner layout: the four strings in declaration order, then the flag as a single byte.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChangeStatus implements Parcelable {

    private String description, buttonText, playStoreUrl, appLogo;
    private boolean isSuspended;

    public ChangeStatus() {
    }

    /**
     * Reads the four strings and then the flag in the order writeToParcel emits them; any mismatch
     * would hand each value to the wrong field.
     */
    public ChangeStatus(Parcel in) {
        description = in.readString();
        buttonText = in.readString();
        playStoreUrl = in.readString();
        appLogo = in.readString();
        isSuspended = in.readByte() != 0;
    }

    public static final Creator<ChangeStatus> CREATOR = new Creator<ChangeStatus>() {
        @Override
        public ChangeStatus createFromParcel(Parcel in) {
            return new ChangeStatus(in);
        }

        @Override
        public ChangeStatus[] newArray(int size) {
            return new ChangeStatus[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public boolean isSuspended() {
        return isSuspended;
    }

    public void setSuspended(boolean suspended) {
        isSuspended = suspended;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(description);
        parcel.writeString(buttonText);
        parcel.writeString(playStoreUrl);
        parcel.writeString(appLogo);
        // True is written as 1 and false as 0, matching the nonzero test in the Parcel
        // constructor.
        parcel.writeByte((byte) (isSuspended ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
