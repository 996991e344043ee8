/*
 * Holds five string fields, uid, utype, unick, status and lastLoginTime, and implements Parcelable
 * so instances can be passed in Intents and Bundles. writeToParcel and the Parcel constructor must
 * use the same field order, utype, unick, status, lastLoginTime, then uid, which differs from the
 * declaration order; any new field has to be added at the same place in both.
 */
package com.velberio.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Unions implements Parcelable {

    /**
     * Android looks up this static field to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<Unions> CREATOR = new Creator<Unions>() {
        @Override
        public Unions createFromParcel(Parcel in) {
            return new Unions(in);
        }

        @Override
        public Unions[] newArray(int size) {
            return new Unions[size];
        }
    };

    private String uid;
    private String utype;
    private String unick;
    private String status;
    private String lastLoginTime;

    /**
     * Leaves every field null.
     */
    public Unions() {
    }

    protected Unions(Parcel in) {
        utype = in.readString();
        unick = in.readString();
        status = in.readString();
        lastLoginTime = in.readString();
        uid = in.readString();
    }

    public Unions(String uid, String utype, String unick, String status, String lastLoginTime) {
        this.uid = uid;
        this.utype = utype;
        this.unick = unick;
        this.status = status;
        this.lastLoginTime = lastLoginTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getUnick() {
        return unick;
    }

    public void setUnick(String unick) {
        this.unick = unick;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip.
        dest.writeString(utype);
        dest.writeString(unick);
        dest.writeString(status);
        dest.writeString(lastLoginTime);
        dest.writeString(uid);
    }
}
