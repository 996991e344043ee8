/*
 * Models a product from the "taoCoupon" source, adding image URLs, a sales count, a Shop and a
 * list of ImagePage description pages to the base Product. writeToParcel stores the superclass
 * state and then these four fields, and the Parcel constructor reads them back in the same order,
 * with Shop and ImagePage values parcelled as nested objects.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TaoCouponProduct extends Product implements Parcelable {
    protected List<String> imageUrls;
    protected Long salesCount;
    protected Shop shop;
    protected List<ImagePage> descPages;

    protected TaoCouponProduct() {
    }

    public TaoCouponProduct(String id) {
        super(id);
    }

    /**
     * Superclass state is read first, then imageUrls, salesCount, shop, descPages, matching
     * writeToParcel.
     */
    protected TaoCouponProduct(Parcel in) {
        super(in);
        imageUrls = new ArrayList<>();
        in.readList(imageUrls, String.class.getClassLoader());
        // The class loader does not affect boxed numbers; the Long type comes from what writeValue
        // recorded for salesCount.
        salesCount = (Long) in.readValue(Integer.class.getClassLoader());
        // writeValue stores the Shop as a Parcelable with its class name, and the Shop class
        // loader lets readValue find Shop.CREATOR; a null shop comes back as null.
        shop = (Shop) in.readValue(Shop.class.getClassLoader());
        descPages = new ArrayList<>();
        in.readList(descPages, ImagePage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(imageUrls);
        dest.writeValue(salesCount);
        dest.writeValue(shop);
        dest.writeList(descPages);
    }

    @Override
    public String getFrom() {
        return "taoCoupon";
    }

    public static final Creator<TaoCouponProduct> CREATOR = new Creator<TaoCouponProduct>() {
        @Override
        public TaoCouponProduct createFromParcel(Parcel in) {
            return new TaoCouponProduct(in);
        }

        @Override
        public TaoCouponProduct[] newArray(int size) {
            return new TaoCouponProduct[size];
        }
    };

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setSalesCount(Long salesCount) {
        this.salesCount = salesCount;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setDescPages(List<ImagePage> descPages) {
        this.descPages = descPages;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public Long getSalesCount() {
        return salesCount;
    }

    public Shop getShop() {
        return shop;
    }

    public List<ImagePage> getDescPages() {
        return descPages;
    }
}
