package com.velberio.app.collection.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item spacing of a vertical list: the same left and right margin on each item, and a fixed
 * space above and below each one.
 */
public class LinearSpacingItemDecorationNew extends RecyclerView.ItemDecoration {

    private final int mLeftRightSpacing;
    private final int mTopSpacing;
    private final int mBottomSpacing;

    public LinearSpacingItemDecorationNew(int leftRightSpacing, int topSpacing, int bottomSpacing) {
        mLeftRightSpacing = leftRightSpacing;
        mTopSpacing = topSpacing;
        mBottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mLeftRightSpacing, mTopSpacing, mLeftRightSpacing, mBottomSpacing);
    }
}
