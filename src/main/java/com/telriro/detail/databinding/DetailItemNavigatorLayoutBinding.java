/*
 * Binds detail_item_navigator_layout to a holder for a LinearLayout root containing three tab
 * groups and a NavigatorView. Each group (price history, same similar and tb similar) contributes
 * a TextView, a ConstraintLayout and an ImageView, found by ids that share the group's prefix.
 * inflate produces the tree and calls bind. bind performs ten lookups in a fixed order and
 * constructs the holder only when all ten succeed; otherwise it throws NullPointerException with
 * the resource name of the first id not found.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;
import com.telriro.detail.widget.NavigatorView;

public final class DetailItemNavigatorLayoutBinding implements ViewBinding {

    /**
     * Private root typed LinearLayout; getRoot returns it so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each tab is represented by three fields, a TextView, a ConstraintLayout and an ImageView,
     * whose ids differ only in the _tab, _tab_layout and _tab_location suffixes.
     */
    @NonNull
    public final TextView detailPriceHistoryTab;

    @NonNull
    public final ConstraintLayout detailPriceHistoryTabLayout;

    @NonNull
    public final ImageView detailPriceHistoryTabLocation;

    @NonNull
    public final TextView detailSameSimilarTab;

    @NonNull
    public final ConstraintLayout detailSameSimilarTabLayout;

    @NonNull
    public final ImageView detailSameSimilarTabLocation;

    @NonNull
    public final TextView detailTbSimilarTab;

    @NonNull
    public final ConstraintLayout detailTbSimilarTabLayout;

    @NonNull
    public final ImageView detailTbSimilarTabLocation;

    /**
     * The only field outside the tab groups; its lookup runs last in bind.
     */
    @NonNull
    public final NavigatorView navigatorView;

    /**
     * Private, so holders come only from bind, which guarantees that all ten arguments are
     * non-null.
     */
    private DetailItemNavigatorLayoutBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView detailPriceHistoryTab,
                                             @NonNull ConstraintLayout detailPriceHistoryTabLayout,
                                             @NonNull ImageView detailPriceHistoryTabLocation,
                                             @NonNull TextView detailSameSimilarTab,
                                             @NonNull ConstraintLayout detailSameSimilarTabLayout,
                                             @NonNull ImageView detailSameSimilarTabLocation, @NonNull TextView detailTbSimilarTab,
                                             @NonNull ConstraintLayout detailTbSimilarTabLayout,
                                             @NonNull ImageView detailTbSimilarTabLocation,
                                             @NonNull NavigatorView navigatorView) {
        this.rootView = rootView;
        this.detailPriceHistoryTab = detailPriceHistoryTab;
        this.detailPriceHistoryTabLayout = detailPriceHistoryTabLayout;
        this.detailPriceHistoryTabLocation = detailPriceHistoryTabLocation;
        this.detailSameSimilarTab = detailSameSimilarTab;
        this.detailSameSimilarTabLayout = detailSameSimilarTabLayout;
        this.detailSameSimilarTabLocation = detailSameSimilarTabLocation;
        this.detailTbSimilarTab = detailTbSimilarTab;
        this.detailTbSimilarTabLayout = detailTbSimilarTabLayout;
        this.detailTbSimilarTabLocation = detailTbSimilarTabLocation;
        this.navigatorView = navigatorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The inflater is always called with
     * attachToRoot false, so the returned view is the layout's root, which bind needs to cast to
     * LinearLayout.
     */
    @NonNull
    public static DetailItemNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item_navigator_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItemNavigatorLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // Lookups run group by group in declaration order and end with navigator_view. Each one
        // reassigns id before searching, so a break leaves id on the view that failed.
        missingId:
        {
            id = R.id.detail_price_history_tab;
            TextView detailPriceHistoryTab = ViewBindings.findChildViewById(rootView, id);
            if (detailPriceHistoryTab == null) {
                break missingId;
            }

            id = R.id.detail_price_history_tab_layout;
            ConstraintLayout detailPriceHistoryTabLayout = ViewBindings.findChildViewById(rootView,
                    id);
            if (detailPriceHistoryTabLayout == null) {
                break missingId;
            }

            id = R.id.detail_price_history_tab_location;
            ImageView detailPriceHistoryTabLocation = ViewBindings.findChildViewById(rootView, id);
            if (detailPriceHistoryTabLocation == null) {
                break missingId;
            }

            // Reached only if all three price history views were found. For example, if
            // detail_same_similar_tab is absent, the exception names it and the remaining six ids
            // are never checked.
            id = R.id.detail_same_similar_tab;
            TextView detailSameSimilarTab = ViewBindings.findChildViewById(rootView, id);
            if (detailSameSimilarTab == null) {
                break missingId;
            }

            id = R.id.detail_same_similar_tab_layout;
            ConstraintLayout detailSameSimilarTabLayout = ViewBindings.findChildViewById(rootView,
                    id);
            if (detailSameSimilarTabLayout == null) {
                break missingId;
            }

            id = R.id.detail_same_similar_tab_location;
            ImageView detailSameSimilarTabLocation = ViewBindings.findChildViewById(rootView, id);
            if (detailSameSimilarTabLocation == null) {
                break missingId;
            }

            // The tb similar group follows the same three-view pattern and order as the two groups
            // before it.
            id = R.id.detail_tb_similar_tab;
            TextView detailTbSimilarTab = ViewBindings.findChildViewById(rootView, id);
            if (detailTbSimilarTab == null) {
                break missingId;
            }

            id = R.id.detail_tb_similar_tab_layout;
            ConstraintLayout detailTbSimilarTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailTbSimilarTabLayout == null) {
                break missingId;
            }

            id = R.id.detail_tb_similar_tab_location;
            ImageView detailTbSimilarTabLocation = ViewBindings.findChildViewById(rootView, id);
            if (detailTbSimilarTabLocation == null) {
                break missingId;
            }

            // This is the tenth lookup; if only this view is missing, the whole bind still aborts,
            // since every field is required.
            id = R.id.navigator_view;
            NavigatorView navigatorView = ViewBindings.findChildViewById(rootView, id);
            if (navigatorView == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list. The unchecked cast
            // throws ClassCastException if the top view is not a LinearLayout.
            return new DetailItemNavigatorLayoutBinding((LinearLayout) rootView,
                    detailPriceHistoryTab, detailPriceHistoryTabLayout, detailPriceHistoryTabLocation,
                    detailSameSimilarTab, detailSameSimilarTabLayout, detailSameSimilarTabLocation,
                    detailTbSimilarTab, detailTbSimilarTabLayout, detailTbSimilarTabLocation,
                    navigatorView);
        }
        // Reached only through break; getResourceName turns the stored id into its
        // package-qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
