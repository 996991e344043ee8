/*
 * Gives each row of a RecyclerView the same left and right margin and splits the vertical spacing
 * so that the gaps between rows and at both ends come out equal.
 */
package com.velladex.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration{

    private int mLeftRightSpacing;
    private int mTopBottomSpacing;

    private boolean mFirstNotSpacing;

    /**
     * When firstNotSpacing is true, the first item gets no top gap, so the list starts flush with
     * its top.
     */
    public LinearSpacingItemDecoration(int leftRightSpacing, int topBottomSpacing, boolean firstNotSpacing){
        mLeftRightSpacing = leftRightSpacing;
        mTopBottomSpacing = topBottomSpacing;
        mFirstNotSpacing = firstNotSpacing;
    }

    public LinearSpacingItemDecoration(int leftRightSpacing, int topBottomSpacing){
        this(leftRightSpacing, topBottomSpacing, false);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = mLeftRightSpacing;
        outRect.right = mLeftRightSpacing;
        // Rows between others get half the spacing above and half below, so neighbours add up to
        // the full value. With 20px spacing, the gap between two rows is 10 plus 10, and the first
        // top and last bottom are each 20.
        if (position == 0){
            if (!mFirstNotSpacing){
                outRect.top = mTopBottomSpacing;
            }
        }else {
            outRect.top = mTopBottomSpacing/2;
        }
        // The last item gets the full spacing below it so that the list ends with the same gap it
        // starts with.
        if (position == parent.getAdapter().getItemCount()-1){
            outRect.bottom = mTopBottomSpacing ;
        }else {
            outRect.bottom = mTopBottomSpacing/2;
        }

    }
}
