/*
 * Describes one entry in the search result sort and filter bar. Each entry has a type code from
 * the constants below, a display value and a selected flag. An entry may also hold a FilterItem
 * parent, which makes it a filter tab. Filter tabs compare equal by their FilterItem and take
 * their label from its first selected child or from its own name, while plain entries show value.
 */
package com.telriro.search.model.sort;

import com.velladex.base.model.FilterItem;

public class SortItem {
    /**综合**/
    public static final int ITEM_NORMAL = 0;
    /**排序**/
    public static final int ITEM_SORT = -1;
    /**近期成交**/
    public static final int ITEM_SALE_COUNT = 0x01;
    /**价格区间**/
    public static final int ITEM_PRICE = 0x02;
    /**优惠券**/
    public static final int ITEM_CHECK_COUPON = 0x03;
    /**自营**/
    public static final int ITEM_CHECK_SELF = 0x04;
    /**筛选条件**/
    public static final int ITEM_FILTER = 0x05;
    /**天猫**/
    public static final int ITEM_CHECK_TM = 0x06;
    /**促销**/
    public static final int ITEM_PROMO = 0x07;
    /**筛选标签条件**/
    public static final int ITEM_SPECIAL_FILTER = 0x08;
    /**历史价格**/
    public static final int ITEM_HISTORY_PRICES = 0x09;
    /**产品类型**/
    public static final int ITEM_TYPE = 0x0a;
    /**品牌**/
    public static final int ITEM_BRAND = 0x0b;

    /**
     * Label that getTabName returns when no parent FilterItem is set.
     */
    public String value;
    public int type;
    /**
     * Selection flag; nothing in this class reads or sets it.
     */
    public boolean isSelected;
    /**
     * A non-null parent is what makes this a filter tab; see isFilterTab.
     */
    private FilterItem parent;

    public SortItem(int type, String value) {
        this.value = value;
        this.type = type;
    }

    public SortItem(int type, String value, FilterItem parent) {
        this.value = value;
        this.type = type;
        this.parent = parent;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the other object's parent is checked: if it is a filter tab, two items wrapping
        // equal FilterItems match whatever their type or value, otherwise comparison falls back to
        // identity.
        if (obj instanceof SortItem) {
            SortItem item = (SortItem) obj;
            if (item.isFilterTab()) {
                return item.parent.equals(parent);
            }
        }
        return super.equals(obj);
    }

    public boolean isFilterTab() {
        return parent != null;
    }

    public String getTabName() {
        // Example: a parent named Color with a selected child Red gives Red, the same parent with
        // nothing selected gives Color, and no parent gives value.
        if (parent != null) {
            if (!parent.selectedItems.isEmpty()) {
                return parent.selectedItems.get(0).name;
            } else {
                return parent.name;
            }
        } else {
            return value;
        }
    }

    public FilterItem getParent() {
        return parent;
    }

    public void setParent(FilterItem parent) {
        this.parent = parent;
    }

    public boolean isSameFilterTab(FilterItem parent) {
        // Compares this parent's key with the argument's keyPath, not its key, and returns false
        // when either side is null.
        if (this.parent == null || parent == null) {
            return false;
        }
        return this.parent.key.equals(parent.keyPath);
    }
}
