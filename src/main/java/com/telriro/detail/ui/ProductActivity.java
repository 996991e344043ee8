/*
 * Abstract activity that keeps a Product given through setProduct; its onCreate only delegates to
 * CommonBaseMVPActivity, leaving layout and use of the product to subclasses.
 */
package com.telriro.detail.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.velladex.base.model.Product;
import com.velladex.base.mvp.CommonBaseMVPActivity;

public abstract class ProductActivity extends CommonBaseMVPActivity {

    private Product product;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
