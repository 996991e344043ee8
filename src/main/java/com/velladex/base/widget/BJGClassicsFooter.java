/*
 * Supplies a load-more footer for the SmartRefreshLayout library: a ConstraintLayout that hosts
 * one LoadMoreFooterView, which the constructor builds, pins and starts, and it returns itself as
 * the footer view. Beyond construction, only setNoMoreData has any effect, hiding or showing that
 * child. The drag, move, release, state and color callbacks are empty, so the footer's look does
 * not change while it is pulled.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BJGClassicsFooter extends ConstraintLayout implements RefreshFooter {

    /**
     * The only child. The constructor creates it and setNoMoreData shows or hides it.
     */
    private LoadMoreFooterView loadMoreFooterView;

    public BJGClassicsFooter(Context context) {
        this(context, null);
    }

    public BJGClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BJGClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child is built in code, sized and pinned below, added, and then set animating once,
        // before any load has been started.
        loadMoreFooterView = new LoadMoreFooterView(context);
        // The height comes from the qb_px_54 dimension, and all four edges are pinned to the parent.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.qb_px_54));
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        loadMoreFooterView.setLayoutParams(layoutParams);
        addView(loadMoreFooterView);
        loadMoreFooterView.animating();
    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // GONE takes the child out of layout while no more data is flagged, and passing false
        // later brings it back.
        if (noMoreData) {
            loadMoreFooterView.setVisibility(GONE);
        } else {
            loadMoreFooterView.setVisibility(VISIBLE);
        }
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the footer moves along with the content as it is pulled instead of
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Returns 0 as the delay before the layout finishes, whether the load succeeded or failed.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
