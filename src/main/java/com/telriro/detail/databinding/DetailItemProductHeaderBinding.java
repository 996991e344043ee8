/*
 * Binds detail_item_product_header to a holder with two Buttons, a spacer View and two TextViews
 * under a ConstraintLayout root. inflate creates the view tree and delegates to bind. bind
 * resolves detail_left, detail_right, detail_space, detail_tip and detail_title in that order, and
 * builds the holder only when all five exist. Otherwise it throws NullPointerException with the
 * resource name of the first missing id.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;

public final class DetailItemProductHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button detailLeft;

    @NonNull
    public final Button detailRight;

    /**
     * Typed as a plain View, so the lookup accepts any view type carrying detail_space.
     */
    @NonNull
    public final View detailSpace;

    @NonNull
    public final TextView detailTip;

    @NonNull
    public final TextView detailTitle;

    /**
     * Private; bind is the only caller, and it passes views only after each lookup returned
     * non-null.
     */
    private DetailItemProductHeaderBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull Button detailLeft, @NonNull Button detailRight,
                                           @NonNull View detailSpace, @NonNull TextView detailTip,
                                           @NonNull TextView detailTitle) {
        this.rootView = rootView;
        this.detailLeft = detailLeft;
        this.detailRight = detailRight;
        this.detailSpace = detailSpace;
        this.detailTip = detailTip;
        this.detailTitle = detailTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the holder's root stays detached and parent may be null. With
     * true, parent must be non-null, because addView is invoked on it.
     */
    @NonNull
    public static DetailItemProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item_product_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItemProductHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId:
        {
            // detail_left is tried first, so a layout lacking both buttons reports detail_left and
            // never reaches detail_right.
            id = R.id.detail_left;
            Button detailLeft = ViewBindings.findChildViewById(rootView, id);
            if (detailLeft == null) {
                break missingId;
            }

            id = R.id.detail_right;
            Button detailRight = ViewBindings.findChildViewById(rootView, id);
            if (detailRight == null) {
                break missingId;
            }

            id = R.id.detail_space;
            View detailSpace = ViewBindings.findChildViewById(rootView, id);
            if (detailSpace == null) {
                break missingId;
            }

            id = R.id.detail_tip;
            TextView detailTip = ViewBindings.findChildViewById(rootView, id);
            if (detailTip == null) {
                break missingId;
            }

            // This is the fifth and final lookup. For example, with the first four found and
            // detail_title missing, the exception message ends with the detail_title resource
            // name.
            id = R.id.detail_title;
            TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailTitle == null) {
                break missingId;
            }

            // The cast is unchecked: a top view other than a ConstraintLayout throws
            // ClassCastException instead of the NullPointerException used for missing children.
            return new DetailItemProductHeaderBinding((ConstraintLayout) rootView, detailLeft,
                    detailRight, detailSpace, detailTip, detailTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
