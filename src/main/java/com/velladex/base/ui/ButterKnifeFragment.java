package com.velladex.base.ui;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the fragments that bind their views with ButterKnife from a layout id: initView, then
 * setupViewPager, then initListener; onVisibleChanged follows the pager's visibility hint.
 */
public abstract class ButterKnifeFragment extends CommonBaseFragment {

    protected abstract int getLayoutId();

    @Override
    protected int getLayoutRes() {
        return getLayoutId();
    }

    @Override
    protected void bindView(View view) {
        initView(view);
        setupViewPager();
    }

    @Override
    protected void setListener() {
        initListener();
    }

    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    protected void setupViewPager() {
    }

    protected void initListener() {
    }

    /**
     * Home tabs draw under the status bar.
     */
    protected boolean isImmersiveStatusBar() {
        return inHome;
    }

    public void setupStatusBar() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the bound views are null; onResume reports the first visibility.
        if (rootView != null) {
            onVisibleChanged(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisibleChanged(true);
        }
    }

    protected void onVisibleChanged(boolean isVisibleToUser) {
    }
}
