/*
 * Draws the pull-to-refresh header for SmartRefreshLayout from an inflated layout that holds an
 * image and a title. While the user drags, onMoving shows a still image and chooses between the
 * pull prompt and the release prompt, based on how far the header has been pulled. onStartAnimator
 * switches to an animated GIF and the refreshing text, and onFinish brings back the still image.
 * The mRefreshing flag is set in onStartAnimator and cleared in onFinish, and it stops drag
 * updates from replacing the GIF and text during a refresh. Every image goes through Glide into
 * the same ImageView.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.R;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BJGClassicsHeader extends ConstraintLayout implements RefreshHeader {

    TextView mTVTitle;
    ImageView imageLoading;
    /**
     * True from onStartAnimator until onFinish. Only onMoving reads it.
     */
    private boolean mRefreshing;

    public BJGClassicsHeader(Context context) {
        this(context, null);
    }

    public BJGClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BJGClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout's views to the header, which is
        // why the findViewById calls below can find them.
        View.inflate(context, R.layout.base_bjg_classics_header_layout, this);

        imageLoading = findViewById(R.id.base_classics_header_image);
        mTVTitle = findViewById(R.id.base_classics_header_title);

        Glide.with(this).load(R.drawable.base_update_no_gif).into(imageLoading);
    }


    /**
     * Chooses the prompt the same way onMoving does, but does not check mRefreshing.
     */
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        Glide.with(this).load(R.drawable.base_update_no_gif).into(imageLoading);
        if (offset < headerHeight) {
            mTVTitle.setText("下拉刷新");
        } else {
            mTVTitle.setText("松开刷新");
        }
    }

    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        Glide.with(this).load(R.drawable.base_update_no_gif).into(imageLoading);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // The still image is reloaded on every move outside a refresh, so the animation left from
        // an earlier refresh is replaced.
        if (mRefreshing) {
            return;
        }
        Glide.with(this).load(R.drawable.base_update_no_gif).into(imageLoading);
        // The prompt changes once the pull reaches the header's own height. With headerHeight 100,
        // an offset of 60 asks the user to keep pulling, while 100 or 120 asks them to release.
        if (offset < headerHeight) {
            mTVTitle.setText("下拉刷新");
        } else {
            mTVTitle.setText("松开刷新");
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        Glide.with(this).load(R.drawable.base_update_no_gif).into(imageLoading);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        mRefreshing = true;
        // asGif makes Glide decode this resource as an animated GIF. Every other load in this
        // class uses the still drawable.
        Glide.with(this).asGif().load(R.drawable.base_update).into(imageLoading);
        mTVTitle.setText("正在刷新");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Clearing the flag here lets the next drag update the image and prompt again.
        mRefreshing = false;
        Glide.with(this).load(R.drawable.base_update_no_gif).into(imageLoading);
        // Returning 0 requests no extra delay before the layout closes the header.
        return 0;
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
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    public void onRefreshReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }
}
