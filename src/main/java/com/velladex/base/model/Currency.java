/*
 * Parcelable record of a currency's type, word, symbol and exchange rate. The Parcel constructor
 * reads the fields in the same order writeToParcel writes them.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

//日元，美元等货币兑人民币的比率(类型，符号，日元，人民币)
public class Currency implements Parcelable {

    public String type;
    public String word;
    public String symbol;
    /**
     * Boxed so it can be null; writeValue and readValue carry it through a Parcel so that null
     * survives.
     */
    public Double rate;// 汇率

    private Currency(Parcel in) {
        type = in.readString();
        word = in.readString();
        symbol = in.readString();
        rate = (Double) in.readValue(Double.class.getClassLoader());
    }

    public Currency() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(word);
        dest.writeString(symbol);
        dest.writeValue(rate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };
}
