/*
 * Parcelable node of a category tree, where each entry has a display text, an id, an icon and
 * child categories of the same type. Only show, cid, sub and icon travel through a Parcel, written
 * and read in that order. As a result, iconShowSuccess and searchKey come back as false and null
 * after unparceling.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CateGory implements Parcelable {
    private String show;
    private String cid;
    private List<CateGory> sub;
    private String icon;

    /** 表示是否有图标显示出来，如果完全没有显示出来为 false **/
    private volatile boolean iconShowSuccess;
    // 二级分类的搜索key
    private String searchKey;


    /**
     * Builds a fresh list for sub and fills it with readList, using this class's loader so nested
     * CateGory entries can be recreated.
     */
    protected CateGory(Parcel in) {
        show = in.readString();
        cid = in.readString();
        sub = new ArrayList<>();
        in.readList(sub, CateGory.class.getClassLoader());
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(show);
        dest.writeString(cid);
        // Each child is written as a generic value, and readList on the other side restores the
        // children one by one.
        dest.writeList(sub);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CateGory> CREATOR = new Creator<CateGory>() {
        @Override
        public CateGory createFromParcel(Parcel in) {
            return new CateGory(in);
        }

        @Override
        public CateGory[] newArray(int size) {
            return new CateGory[size];
        }
    };

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public List<CateGory> getSub() {
        return sub;
    }

    public void setSub(List<CateGory> sub) {
        this.sub = sub;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public boolean isIconShowSuccess() {
        return iconShowSuccess;
    }

    public void setIconShowSuccess(boolean iconShowSuccess) {
        this.iconShowSuccess = iconShowSuccess;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public CateGory() {

    }
}
