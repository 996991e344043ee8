/*
 * Parcelable coupon record with a link, price, limit, amount and text fields, which toString
 * renders as JSON through GsonManager. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, so both must change together.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velladex.base.util.gson.GsonManager;

public class Coupon implements Parcelable {

    public String url;
    public Double price;
    public String detail;
    public String rate;   //比率
    public String _pid;

    // url 是否还需要转换成可唤起 app 的链接
    public boolean needTransform = false;

    public Double limit;
    // 优惠金额
    public Double amount;

    @Override
    public String toString() {
        return GsonManager.getGson().toJson(this);
    }

    /**
     * Returns false for a missing price or one at or below zero: null and 0.0 give false, while
     * 9.9 gives true.
     */
    public boolean hasPrice() {
        return price != null && price > 0;
    }

    public Coupon() {

    }

    private Coupon(Parcel in) {
        url = in.readString();
        // Boxed Double values go through readValue and writeValue, which keep null distinct from
        // zero.
        price = (Double) in.readValue(Double.class.getClassLoader());
        detail = in.readString();
        rate = in.readString();
        _pid = in.readString();
        // needTransform is boxed when written and cast back to Boolean here.
        needTransform = (Boolean) in.readValue(Boolean.class.getClassLoader());
        limit = (Double) in.readValue(Double.class.getClassLoader());
        amount = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeValue(price);
        dest.writeString(detail);
        dest.writeString(rate);
        dest.writeString(_pid);
        dest.writeValue(needTransform);
        dest.writeValue(limit);
        dest.writeValue(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
