/*
 * Binds detail_item_buy_plan_promo_plan_layout to a holder with two BJGTextView children, desc and
 * title, under a ConstraintLayout root. inflate only produces the root view and hands it to bind.
 * bind looks up desc first and title second, and stops at the first one that is absent.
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

public final class DetailItemBuyPlanPromoPlanLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BJGTextView desc;

    @NonNull
    public final BJGTextView title;

    private DetailItemBuyPlanPromoPlanLayoutBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull BJGTextView desc, @NonNull BJGTextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemBuyPlanPromoPlanLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. It is added to only when attachToParent
     * is true, which then needs a non-null parent.
     */
    @NonNull
    public static DetailItemBuyPlanPromoPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item_buy_plan_promo_plan_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItemBuyPlanPromoPlanLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId:
        {
            // Lookup order decides the error: if both desc and title are missing, the exception
            // names desc, because the block exits before title is tried.
            id = R.id.desc;
            BJGTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // id is reassigned before each lookup so that, after a break, it still names the view
            // that failed.
            id = R.id.title;
            BJGTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DetailItemBuyPlanPromoPlanLayoutBinding((ConstraintLayout) rootView, desc,
                    title);
        }
        // getResourceName gives the package-qualified name of the id; for example, the name ends
        // in id/title when title is the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
