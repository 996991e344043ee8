/*
 * Binds an inflated layout whose ConstraintLayout root holds one image view and one text view.
 * inflate creates the tree and passes it to bind. bind looks up both children and is the only
 * caller of the private constructor, so an instance exists only when both were found.
 */
package com.velberio.main.databinding;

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

import com.velberio.main.R;

/**
 * A view binding class for the layout {@code main_clip_title_link_item.xml}.
 */
public final class MainClipTitleLinkItemBinding implements ViewBinding {
    /**
     * The root view of the associated layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * {@code R.id.iv_link_item}.
     */
    @NonNull
    public final AppCompatImageView ivLinkItem;

    /**
     * {@code R.id.tv_link_item}.
     */
    @NonNull
    public final AppCompatTextView tvLinkItem;

    /**
     * Stores the views unchecked; bind has already rejected nulls before calling this.
     */
    private MainClipTitleLinkItemBinding(@NonNull ConstraintLayout rootView,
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

    /**
     * Inflates {@link MainClipTitleLinkItemBinding#rootView} for the layout {@code R.layout.main_clip_title_link_item}.
     */
    @NonNull
    public static MainClipTitleLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link MainClipTitleLinkItemBinding#rootView} for the layout {@code R.layout.main_clip_title_link_item}.
     */
    @NonNull
    public static MainClipTitleLinkItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent
        // without being added twice. The explicit addView below handles attachment and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.main_clip_title_link_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code rootView} with a new instance of the binding class for the layout {@code R.layout.main_clip_title_link_item}.
     */
    @NonNull
    public static MainClipTitleLinkItemBinding bind(@NonNull View rootView) {
        // Last id looked up; it lets the code after the labelled block report which view was
        // missing.
        int id;
        missingId:
        {
            // The image is checked before the text, so if both are absent the error names
            // iv_link_item.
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

            // Both children are known to be non-null here. The root cast fails with
            // ClassCastException for any other root type.
            return new MainClipTitleLinkItemBinding((ConstraintLayout) rootView, ivLinkItem,
                    tvLinkItem);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
