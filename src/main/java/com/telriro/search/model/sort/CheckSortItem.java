package com.telriro.search.model.sort;

/**
 * A sort option that is switched on and off (coupon, self-operated, Tmall).
 */
public class CheckSortItem extends SortItem {

    private boolean checked;

    public CheckSortItem(int type, String value) {
        super(type, value);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
