/*
 * Holds one dated price entry of a product's promotion history together with tag/text notes
 * attached to it, and moves both between components through Android Parcels. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and the nested Info
 * items are carried as a list inside the same parcel. Both types render themselves as JSON through
 * the shared GsonManager instance in toString.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velladex.base.util.gson.GsonManager;

import java.util.ArrayList;
import java.util.List;

public class PromoHistory implements Parcelable {
    public Long time;
    public Double price;
    public Double originalPrice;
    public List<Info> infos;
    /**
     * These three flags start as false only for objects built in code; a parcelled copy takes
     * whatever was written, including null.
     */
    public Boolean promoPrice = false;
    public Boolean lowest = false;
    public Boolean draw = false;

    /**
     * Reads time, price, originalPrice, infos and then the three flags, mirroring writeToParcel;
     * reordering either side shifts every later value into the wrong field.
     */
    private PromoHistory(Parcel in) {
        time = (Long) in.readValue(Long.class.getClassLoader());
        price = (Double) in.readValue(Double.class.getClassLoader());
        originalPrice = (Double) in.readValue(Double.class.getClassLoader());
        // readList fills the list it is given, so the list must exist before the call.
        infos = new ArrayList<>();
        in.readList(infos, Info.class.getClassLoader());
        promoPrice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lowest = (Boolean) in.readValue(Boolean.class.getClassLoader());
        draw = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Only time is set here; price, originalPrice and infos stay null until assigned.
     */
    public PromoHistory(Long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(time);
        dest.writeValue(price);
        dest.writeValue(originalPrice);
        dest.writeList(infos);
        dest.writeValue(promoPrice);
        dest.writeValue(lowest);
        dest.writeValue(draw);
    }

    public static final Creator<PromoHistory> CREATOR = new Creator<PromoHistory>() {
        @Override
        public PromoHistory createFromParcel(Parcel in) {
            return new PromoHistory(in);
        }

        @Override
        public PromoHistory[] newArray(int size) {
            return new PromoHistory[size];
        }
    };

    @Override
    public String toString() {
        return GsonManager.getGson().toJson(this);
    }

    public static class Info implements Parcelable {
        public String tag;
        public String text;
        private String id;
        private String url;

        protected Info() {

        }

        /**
         * Case-sensitive exact match against the literal, so a null tag returns false.
         */
        public boolean isCouponTag() {
            return "coupon".equals(tag);
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Leaves id and url null.
         */
        public Info(String tag, String text) {
            this.tag = tag;
            this.text = text;
        }

        /**
         * Reads tag, text, id, url in the same order Info.writeToParcel writes them.
         */
        private Info(Parcel in) {
            tag = in.readString();
            text = in.readString();
            id = in.readString();
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tag);
            dest.writeString(text);
            dest.writeString(id);
            dest.writeString(url);
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        @Override
        public String toString() {
            return GsonManager.getGson().toJson(this);
        }
    }

}
