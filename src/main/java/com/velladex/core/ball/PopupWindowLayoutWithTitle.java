/*
 * Builds an overlay panel with a title, a back button and a three-column grid of link tiles, and
 * adds it to the window manager pinned full-width to the bottom of the screen. initView inflates
 * the panel and looks up its children; the constructor then fills the grid from ConfigManager
 * values and wires tile clicks. A tile click hides the optional viewHolder view and passes the
 * tile's url and position to the registered OnClickCopyTitleListener. Attaching and detaching go
 * through the inherited windowManager and windowParams, and each change is reported to the
 * OnWindowListener.
 */
package com.velladex.core.ball;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.common.ConfigManager;
import com.velladex.base.model.HomeLink;
import com.velladex.base.util.LayoutUtils;
import com.velladex.core.R;
import com.velladex.core.adapter.CoreItemAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PopupWindowLayoutWithTitle extends InfoLayout {

    public AppCompatImageView coreBack;
    public ImageView coreWindowTitleCancel;
    public ImageView core_back_new;
    public View core_back_new_stub_view;

    /**
     * Root of the inflated panel; every child view below is looked up inside it.
     */
    private View dialogView;
    /**
     * Outside view set by setViewHolder and hidden when any tile is clicked; null means nothing is
     * hidden.
     */
    private View viewHolder;
    private AppCompatTextView tvFloatBallCopy;
    private CoreItemAdapter coreItemAdapter;

    private RecyclerView rvCopyTitleFloatBall;
    private LinearLayout llViewDivide;

    /**
     * Handle of the single running timer from onSideDisposable, kept so that it can be cancelled.
     */
    private Disposable ballSideDisposable;

    private OnWindowListener onWindowListener;

    private PopupWindowLayoutWithTitle.OnClickCopyTitleListener onClickCopyTitleListener;

    @Override
    protected void initView() {

        // Inflating with this as parent but attachToRoot false gives the root layout params from
        // this view, while the next line does the adding.
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.core_pop_with_title, this, false);
        addView(dialogView);

        tvFloatBallCopy = dialogView.findViewById(R.id.tv_copy_float_ball);
        coreBack = dialogView.findViewById(R.id.core_back);
        coreWindowTitleCancel = dialogView.findViewById(R.id.core_window_title_new_cancel);
        rvCopyTitleFloatBall = dialogView.findViewById(R.id.rv_copy_title_float_ball);
        llViewDivide = dialogView.findViewById(R.id.ll_divide_view);
    }


    /**
     * Needs rvCopyTitleFloatBall from initView, so initView must have run before the constructor
     * reaches this call.
     */
    private void initData() {

        // Holds six tiles: one blank entry followed by five entries read from configuration.
        ArrayList<HomeLink> tabButtonLinks = new ArrayList<>();

        // 第一个按钮为空链接
        tabButtonLinks.add (new HomeLink("", "", ""));

        // 京东购物
        String siteName = ConfigManager.shared().configString(ConfigManager.Config.JDSITENAME);
        // Each label is the core_plat format string filled with the configured site name; the icon
        // and url come from the matching config keys.
        String siteNameString = String.format(getContext().getString(R.string.core_plat), siteName);
        String siteIcon = ConfigManager.shared().configString(ConfigManager.Config.JDSITEICON);
        String siteStr = ConfigManager.shared().configString(ConfigManager.Config.JDSITEURL);
        tabButtonLinks.add(new HomeLink(siteNameString, siteIcon, siteStr));

        // 淘宝购物
        siteName = ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITENAME);
        siteNameString = String.format(getContext().getString(R.string.core_plat), siteName);
        siteIcon =ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEICON);
        siteStr = ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEURL);
        tabButtonLinks.add(new HomeLink(siteNameString, siteIcon, siteStr));

        // 拼多多
        siteName = ConfigManager.shared().configString(ConfigManager.Config.PDDSITENAME);
        siteNameString = String.format(getContext().getString(R.string.core_plat), siteName);
        siteIcon = ConfigManager.shared().configString(ConfigManager.Config.PDDSITEICON);
        siteStr = ConfigManager.shared().configString(ConfigManager.Config.PDDSITEURL);
        tabButtonLinks.add(new HomeLink(siteNameString, siteIcon, siteStr));


        // 抖音
        siteName = ConfigManager.shared().configString(ConfigManager.Config.DYSITENAME);
        siteNameString = String.format(getContext().getString(R.string.core_plat), siteName);
        siteIcon = ConfigManager.shared().configString(ConfigManager.Config.DYSITEICON);
        siteStr = ConfigManager.shared().configString(ConfigManager.Config.DYSITEURL);
        tabButtonLinks.add(new HomeLink(siteNameString, siteIcon, siteStr));

        // 小红书
        siteName = ConfigManager.shared().configString(ConfigManager.Config.XhsSITENAME);
        siteNameString = String.format(getContext().getString(R.string.core_plat), siteName);
        siteIcon = ConfigManager.shared().configString(ConfigManager.Config.XhsSITEICON);
        siteStr = ConfigManager.shared().configString(ConfigManager.Config.XhsSITEURL);
        tabButtonLinks.add(new HomeLink(siteNameString, siteIcon, siteStr));

        coreItemAdapter = new CoreItemAdapter(tabButtonLinks);
        // With six tiles and three columns, the grid shows two full rows.
        rvCopyTitleFloatBall.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvCopyTitleFloatBall.setAdapter(coreItemAdapter);
    }

    private void initListener() {
        // Position is the tile's index in tabButtonLinks, so position 0 is the blank entry with an
        // empty url.
        coreItemAdapter.setOnItemClickListener((url, position) -> {
            // The outside view is hidden before the listener runs, so the listener sees it already
            // gone.
            if (viewHolder != null) {
                viewHolder.setVisibility(GONE);
            }
            if (onClickCopyTitleListener != null) {
                onClickCopyTitleListener.onClickCopyTitle(url, position);
            }
        });
    }

    /**
     * initData and initListener run in this order because the click listener is set on the adapter
     * that initData creates.
     */
    public PopupWindowLayoutWithTitle(Context context) {
        super(context);
        initData();
        initListener();
    }

    public void setDialogTitle(String title) {
        // Null check covers calls made before initView has set the title view.
        if (tvFloatBallCopy != null) {
            tvFloatBallCopy.setText(title);
        }
    }

    public void setViewHolder(View view) {
        this.viewHolder = view;
    }

    public void onSideDisposable(long timeout) {

        // Cancelling the previous timer first keeps at most one countdown alive; calling this
        // again restarts the count from zero.
        if (ballSideDisposable != null) {
            ballSideDisposable.dispose();
        }

        // Emits once after timeout milliseconds and then completes, with the result delivered on
        // the main thread.
        ballSideDisposable = Observable.timer(timeout, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()) // 在IO线程中执行
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程
                .subscribe(aLong -> {
                    Log.d("PopupWindowLayout", "Countdown finished");
                }, throwable -> {
                    // 处理错误情况
                    Log.e("PopupWindowLayout", "Countdown error: " + throwable.getMessage());
                });
    }


    public void release() {

        // Disposing an already disposed handle is skipped; a null handle means no timer was ever
        // started.
        if (ballSideDisposable != null && !ballSideDisposable.isDisposed()) {
            // 释放资源
            ballSideDisposable.dispose();
        }
    }

    public interface OnClickCopyTitleListener {
        void onClickCopyTitle(String url, int position);
    }

    public void setOnClickCopyTitleListener(OnClickCopyTitleListener listener) {
        onClickCopyTitleListener = listener;
    }

    public View getDialogView() {
        return dialogView;
    }

    public AppCompatImageView getCoreBack() {
        return coreBack;
    }

    @Override
    protected boolean isAdsorption() {
        return false;
    }

    @Override
    public void moveView(int offsetX, int offsetY) {

    }

    public void attachToWindow() {
        // Removing any earlier attachment first keeps addView from being called on a view that is
        // already in the window manager, which would throw.
        detachFromWindow();
        Log.d("devPopupProductInfoHandler", "attachToWindow: ");
        // Full width, height of the content, and BOTTOM gravity with zero offsets place the panel
        // flush along the bottom edge.
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.x = 0;
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.y = 0;

        windowManager.addView(this, windowParams);
    }

    @Override
    public void attachToWindow(WindowManager windowManager) {

    }

    @Override
    public void attachToWindow(WindowManager windowManager, int x, int y) {

    }

    public void changeConstraint(POSITION position) {
        // The cast requires coreBack to sit directly in a ConstraintLayout; any other parent
        // throws ClassCastException.
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) coreBack.getLayoutParams();
        switch (position) {
            // LEFT anchors the back button to the parent's right edge with a 6dp margin, and RIGHT
            // mirrors this; any other POSITION value leaves the params unchanged.
            case LEFT:
                constraintLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                // Clearing the opposite anchor is needed, as a view constrained to both edges
                // would be centred between them.
                constraintLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                constraintLayoutParams.rightMargin = LayoutUtils.dpToPx(getContext(), 6.0F);
                break;
            case RIGHT:
                constraintLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                constraintLayoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                constraintLayoutParams.leftMargin = LayoutUtils.dpToPx(getContext(), 6.0F);
                break;

        }
        // Setting the params again makes the view request a new layout so the edited constraints
        // take effect.
        coreBack.setLayoutParams(constraintLayoutParams);
    }

    public void detachFromWindow() {

        // Guard keeps removeView from being called on a view that is not attached.
        if (isAttachedToWindow()) {
            this.windowManager.removeView(this);
        }
    }

    @Override
    public void detachFromWindow(WindowManager windowManager) {

    }


    @Override
    public void detachFromWindowTime(WindowManager windowManager) {

    }

    @Override
    public void onAttachedToWindow() {
        // Listener is told only after the base class has finished its own attach handling.
        super.onAttachedToWindow();
        if (onWindowListener != null) {
            onWindowListener.onAttachedWindow(this);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Listener is told after the base class has finished detaching; windowParams still holds
        // the values set in attachToWindow.
        super.onDetachedFromWindow();
        if (onWindowListener != null) {
            Log.d("devxxx======tag", "windowParams.x : " + windowParams.x + "  windowParams.y : " + windowParams.y);
            onWindowListener.onDetachedWindow(this);
        }
    }

    @Override
    public void setOnWindowListener(OnWindowListener onWindowListener) {
        this.onWindowListener = onWindowListener;
    }

    public OnWindowListener getOnWindowListener() {
        return onWindowListener;
    }
}
