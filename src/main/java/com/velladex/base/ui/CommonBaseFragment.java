/*
 * Abstract fragment base that inflates its root view once and reuses it. onViewCreated runs
 * bindView, then marginTopHeight with the status bar height, then setListener and initData, in
 * that order. Page start and end are reported to analytics in onResume and onPause, using the
 * runtime class name. Permission results are forwarded to a PermissionUtil created in initData.
 */
package com.velladex.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.PermissionUtil;
import com.velladex.base.util.UmengUtil;

public abstract class CommonBaseFragment extends BJGFragment implements
        PermissionUtil.PermissionListener {

    private static final String TAG = "CommonBaseFragment";
    private boolean isInitAppBar;

    protected PermissionUtil permissionUtil;
    protected View rootView;
    protected boolean inHome;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Because rootView is cached, a recreated view reuses the first inflated one, but the
        // onViewCreated hooks still run again on it.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), container, false);
        }
        return rootView;
    }

    protected abstract int getLayoutRes();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);

        if(needMarginTop()){
            marginTopHeight(LayoutUtils.statusBarHeight(getContext()));
        }

        setListener();
        initData();
    }

    protected boolean needMarginTop() {
        return true;
    }

    protected void bindView(View view) {

    }

    protected void setListener() {

    }

    protected void marginTopHeight(int statusBarHeight) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end both use the runtime class name, so the analytics calls pair up per
        // subclass.
        UmengUtil.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.onPageEnd(this.getClass().getName());
    }

    public void setInitAppBarHeight(boolean need) {
        // Only stored here; callers read it back through isInitAppBar.
        isInitAppBar = need;
    }

    public boolean isInitAppBar() {
        return isInitAppBar;
    }

    public void initData() {
        // Subclasses overriding initData must call super. Otherwise permissionUtil stays null and
        // permission results are not forwarded.
        permissionUtil = new PermissionUtil(this);
    }

    @Override
    public void permissionSuccess(int requestCode) {

    }

    @Override
    public void permissionFail(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionUtil != null) {
            permissionUtil.permissionCallBack(requestCode, grantResults);
        }
    }

    public void initAppBarHeight() {
    }

    /**
     * Marks the fragment as a tab of the home activity.
     */
    public void setInHome(boolean inHome) {
        this.inHome = inHome;
    }
}
