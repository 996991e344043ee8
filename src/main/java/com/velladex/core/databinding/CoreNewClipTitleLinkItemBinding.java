/*
 * Binds the AppCompatImageView and AppCompatTextView of core_new_clip_title_link_item to public
 * fields. Both inflate overloads end in bind. bind looks up iv_link_item and then tv_link_item
 * under the root and throws naming the first one it cannot find. Otherwise it wraps the root, cast
 * to ConstraintLayout, together with the two views.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

public final class CoreNewClipTitleLinkItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivLinkItem;

    @NonNull
    public final AppCompatTextView tvLinkItem;

    /**
     * Reached only from bind after both lookups succeeded, so neither view field is ever null.
     */
    private CoreNewClipTitleLinkItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivLinkItem, @NonNull AppCompatTextView tvLinkItem) {
        this.rootView = rootView;
        this.ivLinkItem = ivLinkItem;
        this.tvLinkItem = tvLinkItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreNewClipTitleLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller adds getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoreNewClipTitleLinkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because inflating with true would return parent
        // instead of the layout root that bind expects.
        View root = inflater.inflate(R.layout.core_new_clip_title_link_item, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent; a null one throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoreNewClipTitleLinkItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block
        // with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.iv_link_item;
            AppCompatImageView ivLinkItem = ViewBindings.findChildViewById(rootView, id);
            if (ivLinkItem == null) {
                break missingId;
            }

            id = R.id.tv_link_item;
            AppCompatTextView tvLinkItem = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkItem == null) {
                break missingId;
            }

            return new CoreNewClipTitleLinkItemBinding((ConstraintLayout) rootView, ivLinkItem,
                    tvLinkItem);
        }
        // Turns the failing id into its resource name for the message. For example, if
        // iv_link_item is found but tv_link_item is not, the message names tv_link_item.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
