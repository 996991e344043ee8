/*
 * A Parcelable snapshot of an item's price history: lowest and highest prices with their times,
 * the original and current price, chart points, a trend, and the period they cover. writeToParcel
 * and the private Parcel constructor must handle the fields in exactly the same order, because a
 * Parcel stores values by position, not by name. Any field added to one must be added at the same
 * spot in the other.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velladex.base.util.gson.GsonManager;

import java.util.ArrayList;
import java.util.List;

public class PriceHistory implements Parcelable {
    public Double minPrice;
    public Double maxPrice;
    public Long minPriceTime;
    public Long maxPriceTime;
    public Double originalPrice;
    public Double price;
    public List<Point> points;
    public PriceTrend trend;
    public Integer period;
    public String periodName;

    public PriceHistory() {
    }

    /**
     * Reads with readValue so that null boxed fields come back as null, which a primitive read
     * could not represent.
     */
    private PriceHistory(Parcel in) {
        minPrice = (Double) in.readValue(Double.class.getClassLoader());
        maxPrice = (Double) in.readValue(Double.class.getClassLoader());
        minPriceTime = (Long) in.readValue(Long.class.getClassLoader());
        maxPriceTime = (Long) in.readValue(Long.class.getClassLoader());
        originalPrice = (Double) in.readValue(Double.class.getClassLoader());
        price = (Double) in.readValue(Double.class.getClassLoader());
        // A fresh list is filled here, so points is never null after unparceling, even where the
        // sender's field was.
        points = new ArrayList<>();
        in.readList(points, Point.class.getClassLoader());
        trend = (PriceTrend) in.readValue(PriceTrend.class.getClassLoader());
        period = (Integer) in.readValue(Integer.class.getClassLoader());
        periodName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(minPrice);
        dest.writeValue(maxPrice);
        dest.writeValue(minPriceTime);
        dest.writeValue(maxPriceTime);
        dest.writeValue(originalPrice);
        dest.writeValue(price);
        dest.writeList(points);
        dest.writeValue(trend);
        dest.writeValue(period);
        dest.writeString(periodName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when it rebuilds a PriceHistory from a Parcel.
     */
    public static final Creator<PriceHistory> CREATOR = new Creator<PriceHistory>() {
        @Override
        public PriceHistory createFromParcel(Parcel in) {
            return new PriceHistory(in);
        }

        @Override
        public PriceHistory[] newArray(int size) {
            return new PriceHistory[size];
        }
    };

    @Override
    public String toString() {
        // Serializes every field to JSON with the shared Gson instance, so the output follows that
        // instance's settings.
        return GsonManager.getGson().toJson(this);
    }
}
