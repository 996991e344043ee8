/*
 * Describes a shop with icon, name, an isTmall flag and a list of Evaluate entries, each of which
 * is parcelled as a nested item. The Parcel constructors read fields in the same order their
 * writeToParcel methods write them.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Shop implements Parcelable {

    public String icon;
    public String name;
    /**
     * Defaults to false for objects built in code; a parcelled copy takes the written value, which
     * may be null.
     */
    public Boolean isTmall = false;
    public List<Evaluate> evaluates;

    /**
     * Order mirrors writeToParcel: icon, name, isTmall, then evaluates.
     */
    private Shop(Parcel in) {
        icon = in.readString();
        name = in.readString();
        isTmall = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readList appends into the supplied list, so it is created first.
        evaluates = new ArrayList<>();
        in.readList(evaluates, Evaluate.class.getClassLoader());
    }

    public Shop() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeValue(isTmall);
        dest.writeList(evaluates);
    }

    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel in) {
            return new Shop(in);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };

    /**
     * One titled score and level for the shop; its only declared constructor reads from a Parcel.
     */
    public static class Evaluate implements Parcelable {
        public String title;
        public String score;
        public String level;

        /**
         * Reads title, score, level in the order writeToParcel writes them.
         */
        private Evaluate(Parcel in) {
            title = in.readString();
            score = in.readString();
            level = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(score);
            dest.writeString(level);
        }

        public static final Creator<Evaluate> CREATOR = new Creator<Evaluate>() {
            @Override
            public Evaluate createFromParcel(Parcel in) {
                return new Evaluate(in);
            }

            @Override
            public Evaluate[] newArray(int size) {
                return new Evaluate[size];
            }
        };
    }
}
