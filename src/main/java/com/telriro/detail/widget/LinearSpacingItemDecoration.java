/*
 * Adds spacing around RecyclerView items: fixed left and right insets on every item, and top and
 * bottom insets that are full at the list ends and halved between neighbors.
 */
package com.telriro.detail.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int mLeftRightSpacing;
    private int mTopBottomSpacing;

    private boolean mFirstNotSpacing;

    public LinearSpacingItemDecoration(int leftRightSpacing, int topBottomSpacing) {
        this(leftRightSpacing, topBottomSpacing, false);
    }

    public LinearSpacingItemDecoration(int leftRightSpacing, int topBottomSpacing, boolean firstNotSpacing) {
        this.mLeftRightSpacing = leftRightSpacing;
        this.mTopBottomSpacing = topBottomSpacing;
        this.mFirstNotSpacing = firstNotSpacing;
    }

    /**
     * Adjacent items each give half the spacing, so their gap equals the full value. With 20, item
     * 0 gets top 20 (0 if firstNotSpacing) and bottom 10, and the next item gets top 10. Odd
     * values round down, so 15 yields a gap of 14. An adapter must be attached for getItemCount to
     * be read.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        outRect.left = this.mLeftRightSpacing;
        outRect.right = this.mLeftRightSpacing;

        if (position == 0) {
            if (!mFirstNotSpacing) {
                outRect.top = this.mTopBottomSpacing;
            }
        } else {
            outRect.top = this.mTopBottomSpacing / 2;
        }

        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = this.mTopBottomSpacing;
        } else {
            outRect.bottom = this.mTopBottomSpacing / 2;
        }

    }
}
