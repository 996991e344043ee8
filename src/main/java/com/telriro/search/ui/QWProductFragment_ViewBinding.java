/*
 * Assigns mRVProduct and mIVToTop of a QWProductFragment from views found under the given root and
 * sets them back to null in unbind. A second unbind call throws IllegalStateException.
 */
package com.telriro.search.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.search.SearchResources;

public class QWProductFragment_ViewBinding implements Unbinder {
    private QWProductFragment target;

    public QWProductFragment_ViewBinding(QWProductFragment target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view has another type.
        target.mRVProduct = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_recycler_view, "field 'mRVProduct'", RecyclerView.class);
        target.mIVToTop = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_return_top, "field 'mIVToTop'", ImageView.class);
    }

    @Override
    public void unbind() {
        QWProductFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRVProduct = null;
        target.mIVToTop = null;
    }
}
