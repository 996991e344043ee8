/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime:
 * setVerticalScrollable sets a flag that canScrollVertically combines with the base orientation
 * check.
 */
package com.telriro.detail.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class GWDLinearLayoutManager extends LinearLayoutManager {

    private boolean mVerticalScrollable = true;

    public GWDLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return mVerticalScrollable && super.canScrollVertically();
    }

    public void setVerticalScrollable(boolean verticalScrollable) {
        this.mVerticalScrollable = verticalScrollable;
    }
}
