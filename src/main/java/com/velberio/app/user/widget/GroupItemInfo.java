package com.velberio.app.user.widget;

/**
 * Shape of one group in GroupedRecyclerViewAdapter: whether it has a header and a footer, and
 * how many children it holds.
 */
public class GroupItemInfo {

    private final boolean hasHeader;
    private final boolean hasFooter;
    private final int childCount;

    public GroupItemInfo(boolean hasHeader, boolean hasFooter, int childCount) {
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.childCount = childCount;
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    public boolean hasFooter() {
        return hasFooter;
    }

    public int getChildCount() {
        return childCount;
    }
}
