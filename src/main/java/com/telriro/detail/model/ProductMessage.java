/*
 * Pairs a domain object with a payload, both untyped, and declares the class Parcelable.
 * writeToParcel writes no fields and the Parcel constructor reads none, so an instance rebuilt
 * from a parcel has null obj and domain.
 */
package com.telriro.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductMessage implements Parcelable {

    public ProductMessage(Object domain, Object obj) {
        this.obj = obj;
        this.domain = domain;
    }

    public Object obj;
    public Object domain;

    protected ProductMessage(Parcel in) {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor and sizes arrays for unparcelling.
     */
    public static final Creator<ProductMessage> CREATOR = new Creator<ProductMessage>() {
        @Override
        public ProductMessage createFromParcel(Parcel in) {
            return new ProductMessage(in);
        }

        @Override
        public ProductMessage[] newArray(int size) {
            return new ProductMessage[size];
        }
    };
}
