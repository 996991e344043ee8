/*
 * Gives every item the same left and right offset and splits the vertical spacing so that
 * neighbouring items are one full spacing apart. With a spacing of 10, the first item gets 10 on
 * top (0 if firstNotSpacing), middle items get 5 above and 5 below, and the last item gets 10
 * below.
 */
package com.velberio.app.collection.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置线性布局item间距
 */

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 左右两边的距离
     */
    private int mLeftRightSpacing;
    /**
     * 上下两边的距离
     */
    private int mTopBottomSpacing;
    /**
     * 第一项上方是否不要距离
     */
    private boolean mFirstNotSpacing;

    public LinearSpacingItemDecoration(int leftRightSpacing, int topBottomSpacing, boolean firstNotSpacing) {
        mLeftRightSpacing = leftRightSpacing;
        mTopBottomSpacing = topBottomSpacing;
        mFirstNotSpacing = firstNotSpacing;
    }

    /**
     * Defaults to giving the first item its top spacing.
     */
    public LinearSpacingItemDecoration(int leftRightSpacing, int topBottomSpacing) {
        this(leftRightSpacing, topBottomSpacing, false);
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        //获取角标
        int pos = parent.getChildAdapterPosition(view);

        outRect.left = mLeftRightSpacing;
        outRect.right = mLeftRightSpacing;
        if (pos == 0) {
            if (!mFirstNotSpacing) {
                outRect.top = mTopBottomSpacing;
            }
        } else {
            // Half here plus half at the bottom of the item above adds up to one full gap.
            outRect.top = mTopBottomSpacing / 2;
        }
        // Only the last item gets a full bottom offset, which keeps the end of the list from
        // looking cramped.
        if (pos == parent.getAdapter().getItemCount() - 1){
            outRect.bottom = mTopBottomSpacing;
        }else {
            outRect.bottom = mTopBottomSpacing / 2;
        }
    }
}
