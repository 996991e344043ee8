/*
 * Binds the detail_item_buy_plan_item_promo_layout layout: a ConstraintLayout root with one
 * BJGTextView child named title. Callers go through inflate or bind, and both paths run the lookup
 * in bind, so a holder exists only when title was found.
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

public final class DetailItemBuyPlanItemPromoLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BJGTextView title;

    private DetailItemBuyPlanItemPromoLayoutBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull BJGTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static DetailItemBuyPlanItemPromoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailItemBuyPlanItemPromoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item_buy_plan_item_promo_layout, parent, false);
        if (attachToParent) {
            // Attaching happens here rather than in the inflater, so bind always receives the
            // inflated root itself and not the parent that the inflater would have returned.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItemBuyPlanItemPromoLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId:
        {
            id = R.id.title;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when nothing with this id exists there.
            BJGTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast, not checked; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new DetailItemBuyPlanItemPromoLayoutBinding((ConstraintLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
