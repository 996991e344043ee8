/*
 * Template activity setup: onCreate sets the subclass's layout, then binds views with ButterKnife,
 * then calls onContentReady, so binding always sees the inflated content.
 */
package com.telriro.detail.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.velladex.base.mvp.CommonBaseMVPActivity;

public abstract class ProductDetailMVPActivity extends CommonBaseMVPActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        bindViews();
        onContentReady();
    }

    protected void bindViews() {
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    protected void onContentReady() {
    }
}
