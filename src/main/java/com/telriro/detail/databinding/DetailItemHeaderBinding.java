/*
 * Binds detail_item_header to a holder exposing an ImageView, a spacer View and a TextView, plus
 * detailContainer, which is the root ConstraintLayout itself rather than a child. bind takes the
 * container from the root cast, then looks up detail_image_view, detail_space and
 * detail_title_text in that order. It throws NullPointerException with the name of the first
 * missing id.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;

public final class DetailItemHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is exposed publicly while rootView stays private, and getRoot
     * returns the identical instance.
     */
    @NonNull
    public final ConstraintLayout detailContainer;

    @NonNull
    public final ImageView detailImageView;

    /**
     * Declared as a plain View, so a view of any type with id detail_space satisfies the lookup.
     */
    @NonNull
    public final View detailSpace;

    @NonNull
    public final TextView detailTitleText;

    private DetailItemHeaderBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout detailContainer, @NonNull ImageView detailImageView,
                                    @NonNull View detailSpace, @NonNull TextView detailTitleText) {
        this.rootView = rootView;
        this.detailContainer = detailContainer;
        this.detailImageView = detailImageView;
        this.detailSpace = detailSpace;
        this.detailTitleText = detailTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItemHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId:
        {
            // No lookup is made for the container: findChildViewById only searches below rootView,
            // so the root is reused by casting. A root that is not a ConstraintLayout throws
            // ClassCastException here, before any child is checked.
            ConstraintLayout detailContainer = (ConstraintLayout) rootView;

            id = R.id.detail_image_view;
            ImageView detailImageView = ViewBindings.findChildViewById(rootView, id);
            if (detailImageView == null) {
                break missingId;
            }

            id = R.id.detail_space;
            View detailSpace = ViewBindings.findChildViewById(rootView, id);
            if (detailSpace == null) {
                break missingId;
            }

            // This is the last of three lookups. For example, when the image and space are found
            // but the title is not, the message names detail_title_text.
            id = R.id.detail_title_text;
            TextView detailTitleText = ViewBindings.findChildViewById(rootView, id);
            if (detailTitleText == null) {
                break missingId;
            }

            return new DetailItemHeaderBinding((ConstraintLayout) rootView, detailContainer,
                    detailImageView, detailSpace, detailTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
