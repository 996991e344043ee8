/*
 * Subclasses the linear layout manager so that vertical scrolling can be switched off, from the
 * constructor or at runtime, while the layout stays linear.
 */
package com.velberio.main.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLinearManager extends LinearLayoutManager {
    private boolean mVerticalScrollable = true;

    public ScrollLinearManager(Context context) {
        super(context);
    }

    public ScrollLinearManager(Context context, boolean verticalScrollable) {
        this(context);
        this.mVerticalScrollable = verticalScrollable;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling happens only when the flag is on and the base manager's orientation
        // allows it, so turning the flag off stops all vertical scrolling.
        return mVerticalScrollable && super.canScrollVertically();
    }

    public void setVerticalScrollable(boolean enable) {
        this.mVerticalScrollable = enable;
    }
}
