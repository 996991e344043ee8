/*
 * Parcelable wrapper around a PointF plus an integer tag, whose toString gives JSON through
 * GsonManager.
 */
package com.velladex.base.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.velladex.base.util.gson.GsonManager;

public class Point implements Parcelable{

    public PointF point;
    public int tag = 0; //角标（0 没有角标）

    public Point(float x, float y) {
        point = new PointF(x,y);
    }

    private Point(Parcel in) {
        // The PointF goes through readValue with its own class loader, and tag follows as a plain
        // int; this order must match writeToParcel.
        point = (PointF) in.readValue(PointF.class.getClassLoader());
        tag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(point);
        dest.writeInt(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Point> CREATOR = new Creator<Point>() {
        @Override
        public Point createFromParcel(Parcel in) {
            return new Point(in);
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    };

    @Override
    public String toString() {
        return GsonManager.getGson().toJson(this);
    }
}
