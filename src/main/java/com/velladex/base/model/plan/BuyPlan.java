/*
 * Holds a buy count and a fill price for a plan and carries both through a Parcel in a fixed
 * order.
 */
package com.velladex.base.model.plan;

import android.os.Parcel;
import android.os.Parcelable;

//购买计划
public class BuyPlan implements Parcelable {

    //购买件数
    public Integer buyCount;

    //凑单价
    public Double fillPrice;

    public BuyPlan() {
    }

    protected BuyPlan(Parcel in) {

        // Reads must follow writeToParcel's order, count first and then price, or the values swap.
        buyCount = (Integer) in.readValue(Integer.class.getClassLoader());
        fillPrice = (Double) in.readValue(Double.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Both fields are written as values, so either may be null.
        dest.writeValue(buyCount);
        dest.writeValue(fillPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuyPlan> CREATOR = new Creator<BuyPlan>() {
        @Override
        public BuyPlan createFromParcel(Parcel in) {
            return new BuyPlan(in);
        }

        @Override
        public BuyPlan[] newArray(int size) {
            return new BuyPlan[size];
        }
    };

    /**
     * True only for a positive fill price; null, 0 or a negative price gives false.
     */
    public boolean isCouDan() {
        return fillPrice != null && fillPrice > 0;
    }
}
