package com.velberio.app;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.base.widget.CommonViewPager;

import r.c_2;

/**
 * R$id here is this package's own class, since no import names another R$id.
 */
public class GuideActivity_ViewBinding implements Unbinder {
    @UiThread
    public GuideActivity_ViewBinding(GuideActivity guideActivity, View view) {
        guideActivity.mViewPager = c_2.c(view, R$id.viewpager, "field 'mViewPager'", CommonViewPager.class);
    }

    @UiThread
    public void unbind() {
    }
}
