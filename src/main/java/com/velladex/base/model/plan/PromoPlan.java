/*
 * Describes one price plan, with prices, promotion entries, a BuyPlan, a coupon and formulas, and
 * moves it through a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and strings carry a presence byte via writeString and readString.
 * formula, appendTag and the two isLowest flags are not written, so a copy rebuilt from a Parcel
 * has them null or false. PromoList entries are parcelled the same way, and toString renders
 * either type as JSON through Gson.
 */
package com.velladex.base.model.plan;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.Formula;
import com.velladex.base.util.gson.GsonManager;

import java.util.List;

public class PromoPlan implements Parcelable {

    public Double origin_price;
    public Double current_price;
    public String promoString;
    public String planString;

    private Formula formula;

    public List<PromoList> promoList;

    public BuyPlan plan;

    public Coupon coupon;

    public boolean isLowestTotal = false;
    public boolean isLowestCurrent = false;

    public String total_price;

    private String appendTag;

    private List<Formula> formulas;

    public PromoPlan() {
    }

    protected PromoPlan(Parcel in) {

        // Read order: two prices, total_price, planString, promoString, promo list, BuyPlan,
        // coupon, then formulas.
        origin_price = (Double) in.readValue(Double.class.getClassLoader());
        current_price = (Double) in.readValue(Double.class.getClassLoader());
        total_price = readString(in);
        planString = readString(in);
        promoString = readString(in);
        promoList = in.createTypedArrayList(PromoList.CREATOR);
        plan = in.readParcelable(BuyPlan.class.getClassLoader());
        coupon = in.readParcelable(Coupon.class.getClassLoader());
        formulas = in.createTypedArrayList(Formula.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The two prices are written as boxed values, so either may be null.
        dest.writeValue(origin_price);
        dest.writeValue(current_price);
        writeString(dest, total_price);
        writeString(dest, planString);
        writeString(dest, promoString);
        dest.writeTypedList(promoList);
        dest.writeParcelable(plan, 0);
        dest.writeParcelable(coupon, 0);
        dest.writeTypedList(formulas);
    }

    /**
     * Writes a 0 byte for null, or a 1 byte followed by the string, so readString can tell the two
     * apart.
     */
    public void writeString(Parcel dest, String string) {
        if (string == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
           dest.writeString(string);
        }
    }

    public String readString(Parcel in) {
        if (in.readByte() == (byte) 1) {
            return in.readString();
        }
        // A null written by writeString reads back as "" rather than null. For example, a null
        // planString becomes "" after a round trip.
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromoPlan> CREATOR = new Creator<PromoPlan>() {
        @Override
        public PromoPlan createFromParcel(Parcel in) {
            return new PromoPlan(in);
        }

        @Override
        public PromoPlan[] newArray(int size) {
            return new PromoPlan[size];
        }
    };

    public Double getCurrentPrice() {
        return current_price;
    }

    public boolean hasPromoList() {
        // A null list and an empty list both give false.
        return promoList != null && !promoList.isEmpty();
    }

    public boolean hasFormula() {
        return formulas != null && !formulas.isEmpty();
    }

    public boolean isPresale() {
        // A null appendTag gives false; only the exact text "presale" gives true.
        return "presale".equals(appendTag);
    }

    public String getAppendTag() {
        return appendTag;
    }

    public List<Formula> getFormulas() {
        return formulas;
    }

    public void setFormulas(List<Formula> formulas) {
        this.formulas = formulas;
    }

    public void setFormula(Formula formula) {
        // Kept apart from the formulas list and not parcelled, so it is lost across a Parcel.
        this.formula = formula;
    }

    public Formula getFormula() {
        return formula;
    }

    public boolean isCouDan() {
        // A missing BuyPlan counts as not CouDan.
        return plan == null ? false : plan.isCouDan();
    }

    @Override
    public String toString() {
        return GsonManager.getGson().toJson(this);
    }

    public static class PromoList implements Parcelable {

        public String tag;
        public String text;
        public String url;
        public String id;
        public Double discount;
        public boolean isProductCoupon;

        public PromoList() {

        }

        /**
         * discount is never parcelled, so it is null after a round trip. id is read before url to
         * mirror the write order.
         */
        protected PromoList(Parcel in) {
            tag = in.readString();
            text = in.readString();
            id = in.readString();
            url = in.readString();
            // Written through writeValue as a Boolean, then unboxed here.
            isProductCoupon = (boolean) in.readValue(Boolean.class.getClassLoader());
        }

        public boolean isProductCoupon() {
            return isProductCoupon;
        }

        public void setProductCoupon(boolean productCoupon) {
            isProductCoupon = productCoupon;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(tag);
            dest.writeString(text);
            dest.writeString(id);
            dest.writeString(url);
            dest.writeValue(isProductCoupon);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PromoList> CREATOR = new Creator<PromoList>() {
            @Override
            public PromoList createFromParcel(Parcel in) {
                return new PromoList(in);
            }

            @Override
            public PromoList[] newArray(int size) {
                return new PromoList[size];
            }
        };

        public boolean isClickType() {
            // Clickable when either a url or an id is non-empty.
            return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(id);
        }

        @Override
        public String toString() {
            return GsonManager.getGson().toJson(this);
        }
    }
}
