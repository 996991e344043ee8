/*
 * Binds detail_sku_adapter_parent_layout, a ConstraintLayout root holding a FlowLayout and a
 * BJGTextView title. inflate always inflates detached, attaches only on request, then calls bind.
 * bind checks child_flow_layout first and tv_title second. The first lookup that returns null
 * stops the search, so the exception names only that first missing id even if both are absent.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.flow.FlowLayout;
import com.telriro.detail.R;

public final class DetailSkuAdapterParentLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * FlowLayout found under R.id.child_flow_layout; bind refuses to build the binding if it is
     * absent.
     */
    @NonNull
    public final FlowLayout childFlowLayout;

    @NonNull
    public final BJGTextView tvTitle;

    private DetailSkuAdapterParentLayoutBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull FlowLayout childFlowLayout,
                                                @NonNull BJGTextView tvTitle) {
        this.rootView = rootView;
        this.childFlowLayout = childFlowLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailSkuAdapterParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailSkuAdapterParentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here. The separate addView below attaches the root
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.detail_sku_adapter_parent_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailSkuAdapterParentLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId:
        {
            // Order matters for error reporting: with both views missing, id is still
            // child_flow_layout when the break fires, so that is the id reported.
            id = R.id.child_flow_layout;
            FlowLayout childFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (childFlowLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root. It runs after both lookups, so a missing
            // child is reported before a wrong root type.
            return new DetailSkuAdapterParentLayoutBinding((ConstraintLayout) rootView, childFlowLayout, tvTitle);
        }
        // getResourceName turns the numeric id back into its "package:id/name" form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
