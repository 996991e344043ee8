/*
 * Spaces the rows of a vertical RecyclerView: equal left and right margins, half the vertical
 * spacing above and below each inner row so that neighbours add up to one full gap, and a full gap
 * at the outer edges. Offsets are worked out per row from its adapter position.
 */
package com.telriro.search.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean skipTopEdge;

    public LinearSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean skipTopEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.skipTopEdge = skipTopEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        if (index == 0) {
            // With skipTopEdge set, the first row gets no top gap.
            if (!skipTopEdge) {
                outRect.top = verticalSpacing;
            }
        } else {
            // The halves use integer division, so spacing 20 gives 10 + 10 between rows, but 15
            // gives 7 + 7 = 14.
            outRect.top = verticalSpacing / 2;
        }
        // A single row is both first and last, so it also gets a full bottom gap.
        if (index == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = verticalSpacing;
        } else {
            outRect.bottom = verticalSpacing / 2;
        }
    }
}
