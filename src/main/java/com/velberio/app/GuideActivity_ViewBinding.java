package com.velberio.app;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.base.widget.CommonViewPager;

import butterknife.internal.Utils;

/**
 * R here is this package's own class, since no import names another R.
 */
public class GuideActivity_ViewBinding implements Unbinder {
    @UiThread
    public GuideActivity_ViewBinding(GuideActivity guideActivity, View view) {
        guideActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.app_view_pager, "field 'mViewPager'", CommonViewPager.class);
    }

    @UiThread
    public void unbind() {
    }
}
