/*
 * Holds the views of detail_sku_adapter_child_layout: the ConstraintLayout root, that same root
 * again as container, and a BJGTextView title. inflate inflates without attaching, optionally adds
 * the root to the parent, then hands it to bind. bind resolves tv_title by id and throws a
 * NullPointerException naming the resource if it is absent. container and getRoot therefore return
 * the same object.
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
import com.telriro.detail.R;

public final class DetailSkuAdapterChildLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind fills this from rootView itself, not by a child lookup, so it is the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final BJGTextView tvTitle;

    private DetailSkuAdapterChildLayoutBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ConstraintLayout container,
                                               @NonNull BJGTextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailSkuAdapterChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailSkuAdapterChildLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater compute the root's layout params from
        // parent without adding it. addView below does the attaching only when asked, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.detail_sku_adapter_child_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailSkuAdapterChildLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId:
        {
            // No lookup is needed for container: it is the root view itself, cast directly. A root
            // that is not a ConstraintLayout throws ClassCastException here, before any id check.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_title;
            BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DetailSkuAdapterChildLayoutBinding((ConstraintLayout) rootView, container, tvTitle);
        }
        // Reached only via the break, when id is R.id.tv_title, so the exception text names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
