/*
 * Stand-in for the LinkedME deep-link SDK, which no registry serves and which is not rebuilt: the
 * properties of an opened link, as the SDK puts them into the launching intent.
 */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Carries a link's channel, address, new-user flag and control parameters, and writes them to a
 * parcel in the same order the parcel constructor reads them back.
 */
public class LinkProperties implements Parcelable {
    private String channel;
    private String lmLink;
    private boolean lmNewUser;
    private HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties() {
    }

    @SuppressWarnings("unchecked")
    protected LinkProperties(Parcel in) {
        channel = in.readString();
        lmLink = in.readString();
        lmNewUser = in.readInt() != 0;
        controlParams = (HashMap<String, String>) in.readSerializable();
    }

    public String getChannel() {
        return channel;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public String getLMLink() {
        return lmLink;
    }

    public boolean isLMNewUser() {
        return lmNewUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(lmLink);
        dest.writeInt(lmNewUser ? 1 : 0);
        dest.writeSerializable(controlParams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
