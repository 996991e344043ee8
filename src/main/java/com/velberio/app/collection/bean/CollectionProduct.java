/*
 * Extends Product with the data of a favorite: its collection ID, a checked flag for list
 * selection, price history, timestamps and promotion and update flags. It is Parcelable: the
 * parcel constructor reads its fields in the same order that writeToParcel writes them, after the
 * parent's fields. Two instances are equal when both have the same non-null id.
 */
package com.velberio.app.collection.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velladex.base.model.Product;

/**
 * @description: 用户收藏的商品
 */

public class CollectionProduct extends Product implements Parcelable{
    private String collectionId;
    /**
     * Selection state used by the list adapter; it is not written to the parcel, so a copy rebuilt
     * from a Parcel starts unchecked.
     */
    private boolean isChecked;
    private Double lastPrice;
    private String collectTime;
    private String lastCollectedTime; //最后一次收藏的时间
    private String updateTime;
    /**
     * Neither flag is written to the parcel, so both read back as false.
     */
    private boolean isNew,isGetCouponed;
    private Double lowestPrice;//最低价
    private Integer hasPromo;//是否正在促销
    /**
     * The adapter shows a price drop only when this is 1; it may be null.
     */
    private Integer hasUpdate;//商品更新状态 1更新 0没有

    public CollectionProduct(String id) {
        super(id);
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public String getCollectionId() {
        return collectionId;
    }

    @Override
    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(Double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(Double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getLastCollectedTime() {
        return lastCollectedTime;
    }

    public void setLastCollectedTime(String lastCollectedTime) {
        this.lastCollectedTime = lastCollectedTime;
    }

    public boolean isGetCouponed() {
        return isGetCouponed;
    }

    public void setGetCouponed(boolean getCouponed) {
        isGetCouponed = getCouponed;
    }

    public Integer getHasPromo() {
        return hasPromo;
    }

    public void setHasPromo(Integer hasPromo) {
        this.hasPromo = hasPromo;
    }

    public Integer getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(Integer hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    /**
     * The read order must match writeToParcel exactly: the parent's fields, two doubles, three
     * strings, two Integer values, then one more string. Changing one side alone misreads every
     * field after that point.
     */
    protected CollectionProduct(Parcel source) {
        super(source);
        lowestPrice = readDouble(source);
        lastPrice = readDouble(source);
        collectionId = source.readString();
        collectTime = source.readString();
        updateTime = source.readString();
        // readValue restores a null Integer as null, which a primitive read could not do.
        hasPromo = (Integer) source.readValue(Integer.class.getClassLoader());
        hasUpdate = (Integer) source.readValue(Integer.class.getClassLoader());
        lastCollectedTime = source.readString();
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true when both ids are non-null and equal, and false when either id is null or
        // the object is not a CollectionProduct. Otherwise it falls back to Product.equals.
        if (obj instanceof CollectionProduct){
            if (null == obj){
                return false;
            }
            CollectionProduct product = (CollectionProduct)obj;
            if (null == product.getId()){
                return false;
            }
            if (null == id){
                return false;
            }
            if (product.getId().equals(this.id)){
                return true;
            }
            return super.equals(obj);
        }

        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // These writes mirror the reads in the parcel constructor; keep both in the same order.
        writeDouble(lowestPrice, dest);
        writeDouble(lastPrice, dest);
        dest.writeString(collectionId);
        dest.writeString(collectTime);
        dest.writeString(updateTime);
        dest.writeValue(hasPromo);
        dest.writeValue(hasUpdate);
        dest.writeString(lastCollectedTime);
    }

    /**
     * Android uses this Creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<CollectionProduct> CREATOR = new Creator<CollectionProduct>() {
        @Override
        public CollectionProduct createFromParcel(Parcel source) {
            return new CollectionProduct(source);
        }

        @Override
        public CollectionProduct[] newArray(int size) {
            return new CollectionProduct[size];
        }
    };

    /**
     * The object holds no file descriptors, so it returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
