/*
 * Carries a product's rebate link, amount, detail text and rate, parcelled field by field in a
 * fixed order and shown as JSON by toString.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velladex.base.util.gson.GsonManager;

public class Rebate implements Parcelable {
    public String url;
    public Double price;
    public String detail;
    public String rate;
    public Boolean _api;

    /**
     * Reads url, price, detail, rate, _api in the order writeToParcel writes them.
     */
    private Rebate(Parcel in) {
        url = in.readString();
        price = (Double) in.readValue(Double.class.getClassLoader());
        detail = in.readString();
        rate = in.readString();
        _api = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Rebate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeValue(price);
        dest.writeString(detail);
        dest.writeString(rate);
        dest.writeValue(_api);
    }

    public static final Creator<Rebate> CREATOR = new Creator<Rebate>() {
        @Override
        public Rebate createFromParcel(Parcel in) {
            return new Rebate(in);
        }

        @Override
        public Rebate[] newArray(int size) {
            return new Rebate[size];
        }
    };

    public boolean hasPrice() {
        // Null, zero and negative prices all count as no price.
        return price != null && price > 0;
    }

    @Override
    public String toString() {
        return GsonManager.getGson().toJson(this);
    }
}
