package com.velladex.base.livingbody;

import android.os.Parcel;

/**
 * One sensor reading (x, y, z) and the time it was taken.
 */
public class Gyro extends SensorReading {

    public Gyro() {
    }

    protected Gyro(Parcel in) {
        super(in);
    }

    public static final Creator<Gyro> CREATOR = new Creator<Gyro>() {
        @Override
        public Gyro createFromParcel(Parcel in) {
            return new Gyro(in);
        }

        @Override
        public Gyro[] newArray(int size) {
            return new Gyro[size];
        }
    };
}
