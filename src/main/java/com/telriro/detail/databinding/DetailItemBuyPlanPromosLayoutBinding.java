/*
 * Binds detail_item_buy_plan_promos_layout to a holder exposing a FlowLayout and a BJGTextView
 * title beneath a ConstraintLayout root. inflate creates the view tree and defers to bind. bind
 * resolves flow_layout and then title, and throws NullPointerException naming the first missing
 * id.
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

public final class DetailItemBuyPlanPromosLayoutBinding implements ViewBinding {

    /**
     * Kept private and returned through getRoot, typed as ConstraintLayout so callers need no
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FlowLayout flowLayout;

    @NonNull
    public final BJGTextView title;

    private DetailItemBuyPlanPromosLayoutBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull FlowLayout flowLayout, @NonNull BJGTextView title) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemBuyPlanPromosLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, so root is the layout's own top view.
     * With attachToParent true, parent must be non-null for addView.
     */
    @NonNull
    public static DetailItemBuyPlanPromosLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item_buy_plan_promos_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItemBuyPlanPromosLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId:
        {
            // flow_layout is checked before title; when flow_layout is absent, title is never
            // looked up and the message names flow_layout.
            id = R.id.flow_layout;
            FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R.id.title;
            BJGTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null, which matches the @NonNull fields.
            // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
            return new DetailItemBuyPlanPromosLayoutBinding((ConstraintLayout) rootView, flowLayout,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
