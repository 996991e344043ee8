/*
 * Gives each RecyclerView item the left, top and right insets of a fixed Rect, and its bottom
 * inset too except on the last adapter item.
 */
package com.velberio.main.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Rect spaceRect;
    public DividerSpaceItemDecoration(Rect spaceRect) {
        this.spaceRect = spaceRect;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            outRect.left =spaceRect.left;
            outRect.top =spaceRect.top;
            outRect.right = spaceRect.right;
            // Needs a non-null adapter. With bottom 20 and five items, items 0 to 3 get 20 and
            // item 4 gets 0.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount()-1) {
                // 最后一个，下边距为0
                outRect.bottom = 0;
            } else {
                outRect.bottom = spaceRect.bottom;
            }
        }
    }
}
