/*
 * Binds WorthFragment's layouts, list, refresh layout, state page, title and check-all views, and
 * routes clicks on the login layout, check-all, add, center and delete views to the fragment. It
 * keeps the target and each clicked view in fields so that unbind can null the fragment's view
 * fields and detach every click listener it set. unbind clears target first, so a second call
 * returns early.
 */
package com.velberio.app.worth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.app.user.R;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorthFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its null state makes repeated unbind calls
     * return at once.
     */
    private WorthFragment target;

    /**
     * Views that received click listeners, one for each bound click method, kept so unbind can
     * remove those listeners.
     */
    private View loginLayoutView;

    private View checkAllView;

    private View addView;

    private View centerView;

    private View deleteView;

    @UiThread
    public WorthFragment_ViewBinding(final WorthFragment target, View source) {
        this.target = target;
        target.mWorthLayout = Utils.findRequiredViewAsType(source, R.id.worth_layout, "field 'mWorthLayout'", ConstraintLayout.class);
        View view;
        // The login layout is both a FrameLayout field and a click target, so it is found once,
        // saved, and then cast.
        view = Utils.findRequiredView(source, R.id.login_layout, "field 'mLoginLayout' and method 'onClickLoginLayout'");
        loginLayoutView = view;
        target.mLoginLayout = Utils.castView(view, R.id.login_layout, "field 'mLoginLayout'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLoginLayout();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mStatePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'mStatePageView'", StatePageView.class);
        target.mIVTopImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'mIVTopImage'", ImageView.class);
        target.mEditBottomLayout = Utils.findRequiredViewAsType(source, R.id.edit_bottom_layout, "field 'mEditBottomLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.check_all, "field 'mTVCheckAll' and method 'onClickCheckAll'");
        checkAllView = view;
        target.mTVCheckAll = Utils.castView(view, R.id.check_all, "field 'mTVCheckAll'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckAll();
            }
        });
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", ViewGroup.class);
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTVTitle'", TextView.class);
        // Add, center and delete are click targets only; their views are saved for unbind but not
        // put on the fragment.
        view = Utils.findRequiredView(source, R.id.add, "method 'onClickAddWorth'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddWorth();
            }
        });
        // The center view calls the fragment's no-argument onClick.
        view = Utils.findRequiredView(source, R.id.center, "method 'onClick'");
        centerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'onClickDelete'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDelete();
            }
        });
    }

    /**
     * Clears the bound fields and removes the click listeners.
     */
    @Override
    public void unbind() {
        // Copies target into a local and nulls the field before clearing, so a second unbind
        // returns at the null check.
        WorthFragment target = this.target;
        if (target == null) return;
        this.target = null;

        // Nulls every view field set in the constructor, so the fragment keeps no references to
        // these views.
        target.mWorthLayout = null;
        target.mLoginLayout = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mStatePageView = null;
        target.mIVTopImage = null;
        target.mEditBottomLayout = null;
        target.mTVCheckAll = null;
        target.mEmptyLayout = null;
        target.mTVTitle = null;

        // Each listener captured the fragment; removing it and dropping the view leaves the views
        // holding no path back to the fragment.
        loginLayoutView.setOnClickListener(null);
        loginLayoutView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        addView.setOnClickListener(null);
        addView = null;
        centerView.setOnClickListener(null);
        centerView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
