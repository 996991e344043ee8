/*
 * Sort entry with an extra tag, separate from the inherited type, that getTitle uses to pick one
 * of five localized titles.
 */
package com.telriro.search.model.sort;

import android.content.Context;

import com.telriro.search.R;

public class SpecialSortItem extends SortItem {
    public static final int ITEM_TYPE_DEFAULT = 0x0;
    public static final int ITEM_TYPE_30 = 0x1;
    public static final int ITEM_TYPE_60 = 0x02;
    public static final int ITEM_TYPE_180 = 0x03;
    public static final int ITEM_TYPE_HISTORY = 0x04;

    /**
     * Starts at ITEM_TYPE_DEFAULT, so getTitle returns the filter title until setTag is called.
     */
    private int itemType = ITEM_TYPE_DEFAULT;

    public SpecialSortItem(int type, String value) {
        super(type, value);
    }

    public void setTag(int itemType) {
        this.itemType = itemType;
    }

    public int getTag() {
        return itemType;
    }

    /**
     * 获取类型对应的标题
     */
    public String getTitle(Context context) {
        // Each known tag maps to its own string resource, and any other tag value yields an empty
        // string.
        switch (itemType) {
            case ITEM_TYPE_180:
                return context.getString(R.string.search_special_180);
            case ITEM_TYPE_30:
                return context.getString(R.string.search_special_30);
            case ITEM_TYPE_60:
                return context.getString(R.string.search_special_60);
            case ITEM_TYPE_HISTORY:
                return context.getString(R.string.search_special_history);
            case ITEM_TYPE_DEFAULT:
                return context.getString(R.string.search_special_filter);
            default:
                return "";
        }
    }
}
