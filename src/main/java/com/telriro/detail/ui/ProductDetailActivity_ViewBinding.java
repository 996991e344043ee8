/*
 * Connects the four view fields of ProductDetailActivity to views under the given source view and
 * releases them in unbind(). Each lookup throws an exception naming the field if the id is missing
 * or the view has another type, so the activity layout must contain all four ids. unbind() may run
 * only once; a second call throws because target is cleared first.
 */
package com.telriro.detail.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velladex.base.widget.StatePageView;
import com.telriro.detail.DetailResources;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    private ProductDetailActivity target;

    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        target.mBottomLayout = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
        target.mRVProductDetail = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_product_recycler_view, "field 'mRVProductDetail'", RecyclerView.class);
        target.ivToTop = Utils.findRequiredViewAsType(source, DetailResources.IdRes.return_to_top, "field 'ivToTop'", ImageView.class);
        target.statePageView = Utils.findRequiredViewAsType(source, DetailResources.IdRes.state_page_view, "field 'statePageView'", StatePageView.class);
    }

    @Override
    public void unbind() {
        ProductDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mBottomLayout = null;
        target.mRVProductDetail = null;
        target.ivToTop = null;
        target.statePageView = null;
    }
}
