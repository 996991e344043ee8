/*
 * Tree of filter choices in which each node keeps its child options in subitems and its picks in
 * selectedItems. selectedCacheItem is a separate single pick that overrides the list when
 * selection is checked. Selection changes go through toggleSelectItem or singleToggleSelectItem,
 * which accept only items found in subitems. Equality is by key alone, so contains and remove
 * match any item with the same key. Parceling carries key, name, icon, subitems, keyPath,
 * filterName, selectedItem and selectedItems in that order. enable, isExpand and selectedCacheItem
 * return to their field defaults after unparceling.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velladex.base.util.gson.GsonManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选（筛选分类标签）
 */
public class FilterItem implements Parcelable {
    public String key;              //序列化
    public String name;
    public List<FilterItem> subitems;
    public String icon;
    public boolean enable = true;   //是否可用（有些是不可以点击的）
    public boolean isExpand = false;
    public String keyPath;
    public String filterName; //serializable , 存储用于筛选的字符串

    // 用来保存 单选、多选
    public FilterItem selectedItem;
    // 仅仅用来存储一下上面的选中结果，并不去复用他
    public FilterItem selectedCacheItem;
    // 用来保存多选的结果
    public ArrayList<FilterItem> selectedItems = new ArrayList<>();   //序列化

    protected FilterItem(Parcel in) {
        key = in.readString();
        name = in.readString();
        icon = in.readString();
        subitems = in.createTypedArrayList(CREATOR);
        keyPath = in.readString();
        filterName = in.readString();
        selectedItem = in.readParcelable(FilterItem.class.getClassLoader());
        selectedItems = in.createTypedArrayList(CREATOR);
    }


    public FilterItem(String key, String name) {
        this.key = key;
        this.name = name;
    }


    public boolean isSelectedCacheItem(FilterItem item){
        return selectedCacheItem != null && selectedCacheItem.equals(item);
    }

    /**
     * Takes the first entry of selectedItems as the cached pick, or clears the cached pick when
     * nothing is selected.
     */
    public void resetSelectedCacheItem(){
        if (!selectedItems.isEmpty()){
            selectedCacheItem = selectedItems.get(0);
        } else {
            selectedCacheItem = null;
        }
    }

    /**
     * When a cached pick is set, it decides on its own; the list is checked only when the cached
     * pick is null.
     */
    public boolean isSelectedOfItem(FilterItem item) {
        if (item == null)
            return false;
        if (selectedCacheItem != null){
            return selectedCacheItem.equals(item);
        }
        if (selectedItems == null) return false;
        if (selectedItems.isEmpty()) return false;
        return selectedItems.contains(item);
    }

    public void toggleSelectItem(FilterItem item, boolean isSelected){
        if (isSelected){
            selectedItem(item);
        } else {
            cancelSelectedItem(item);
        }
    }

    /**
     * Clears every pick first, so at most one remains. With subitems A and B and A picked, (B,
     * true) leaves only B and (B, false) leaves none.
     */
    public void singleToggleSelectItem(FilterItem item, boolean isSelected){
        selectedItems.clear();
        toggleSelectItem(item, isSelected);
    }

    /**
     * Ignores null, items not in subitems and items already picked, so the list never holds two
     * entries with the same key.
     */
    private void selectedItem(FilterItem item) {
        if (item == null) return;
        if (subitems == null) return;
        if (!subitems.contains(item))
            return;

        if (selectedItems.contains(item)) {
            return;
        }
        selectedItems.add(item);
    }

    private void cancelSelectedItem(FilterItem item) {
        if (item == null) return;
        if (subitems == null) return;
        if (!subitems.contains(item))
            return;

        if(selectedItems.contains(item)) {
            selectedItems.remove(item);
        }
    }

    @Override
    public String toString() {
        return GsonManager.getGson().toJson(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FilterItem) {
            return this.key.equals(((FilterItem) obj).key);
        }
        return super.equals(obj);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeTypedList(subitems);
        dest.writeString(keyPath);
        dest.writeString(filterName);
        dest.writeParcelable(selectedItem, flags);
        dest.writeTypedList(selectedItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel in) {
            return new FilterItem(in);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };
}
