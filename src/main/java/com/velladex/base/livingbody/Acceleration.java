package com.velladex.base.livingbody;

import android.os.Parcel;

/**
 * One sensor reading (x, y, z) and the time it was taken.
 */
public class Acceleration extends SensorReading {

    public Acceleration() {
    }

    protected Acceleration(Parcel in) {
        super(in);
    }

    public static final Creator<Acceleration> CREATOR = new Creator<Acceleration>() {
        @Override
        public Acceleration createFromParcel(Parcel in) {
            return new Acceleration(in);
        }

        @Override
        public Acceleration[] newArray(int size) {
            return new Acceleration[size];
        }
    };
}
