/*
 * Binds detail_item_multiimage to a holder whose only child is a MultiImageView under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * detail_multi_image_view and throws NullPointerException naming that id if it is absent.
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

import com.telriro.detail.R;
import com.telriro.detail.widget.MultiImageView;

public final class DetailItemMultiimageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MultiImageView detailMultiImageView;

    private DetailItemMultiimageBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull MultiImageView detailMultiImageView) {
        this.rootView = rootView;
        this.detailMultiImageView = detailMultiImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemMultiimageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only to create matching layout params. The view is attached by
     * addView when attachToParent is true, so a null parent is allowed only with false.
     */
    @NonNull
    public static DetailItemMultiimageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item_multiimage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItemMultiimageBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId:
        {
            // The lookup searches the root's descendants, so the MultiImageView may sit at any
            // depth below the root.
            id = R.id.detail_multi_image_view;
            MultiImageView detailMultiImageView = ViewBindings.findChildViewById(rootView, id);
            if (detailMultiImageView == null) {
                break missingId;
            }

            // The root is cast without a check; any other top-level type fails here with
            // ClassCastException.
            return new DetailItemMultiimageBinding((ConstraintLayout) rootView, detailMultiImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
