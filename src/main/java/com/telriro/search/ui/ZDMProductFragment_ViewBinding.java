/*
 * Assigns the fragment's three annotated view fields from views found by id in the given root
 * view, and clears those fields again in unbind.
 */
package com.telriro.search.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.search.R;

public class ZDMProductFragment_ViewBinding implements Unbinder {
    private ZDMProductFragment target;

    public ZDMProductFragment_ViewBinding(ZDMProductFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a mismatched layout fails at bind time.
        target.mRVProduct = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mRVProduct'", RecyclerView.class);
        target.mRVFilter = Utils.findRequiredViewAsType(source, R.id.search_filter_recycler_view, "field 'mRVFilter'", RecyclerView.class);
        target.mIVToTop = Utils.findRequiredViewAsType(source, R.id.search_return_top, "field 'mIVToTop'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZDMProductFragment target = this.target;
        if (target == null) {
            // A second unbind call fails here because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRVProduct = null;
        target.mRVFilter = null;
        target.mIVToTop = null;
    }
}
