/*
 * Binds the views of the main_fragment_home layout to typed final fields, so callers can reach
 * each one without repeated id lookups. inflate builds the view tree from the layout resource,
 * attaches it to a parent if asked, and hands the root to bind. bind looks up each required view
 * by id in a fixed order and calls the private constructor only when every lookup has found a
 * view. If any lookup returns null, bind throws a NullPointerException naming the missing id, so
 * an instance exists only with all its fields filled.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velberio.main.R;
import com.velberio.main.widget.VerticalTextview;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.shadow.BJGShadowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MainFragmentHomeBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout, kept private and exposed only through
     * getRoot; it is the top of the tree that every public field below was found in.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once by the constructor, and bind rejects null lookups,
     * so none of them can be null on a built instance.
     */
    @NonNull
    public final ConstraintLayout actionBar;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final BJGTextView floatBallDesc;

    @NonNull
    public final BJGTextView floatBallTitle;

    @NonNull
    public final ConstraintLayout itemAutoPrice;

    @NonNull
    public final ConstraintLayout itemFloatBall;

    @NonNull
    public final ConstraintLayout itemSameImage;

    @NonNull
    public final AppCompatImageView ivAutoLabel;

    @NonNull
    public final AppCompatImageView ivFloatBallLabel;

    @NonNull
    public final AppCompatImageView ivSameImageLabel;

    @NonNull
    public final AppCompatImageView ivScan;

    @NonNull
    public final ConstraintLayout layoutDemoUrl;

    @NonNull
    public final ImageView notificationIv;

    @NonNull
    public final VerticalTextview notificationTv;

    @NonNull
    public final BJGTextView sameImageDesc;

    @NonNull
    public final BJGTextView sameImageTitle;

    /**
     * Fields typed as plain View (this one, topThreeStep, view1, viewHistory, viewRank,
     * viewScrollBackground) only promise that a view with that id exists; a caller that needs a
     * narrower type must cast it and accept a ClassCastException if the layout changes.
     */
    @NonNull
    public final View searchBarView;

    @NonNull
    public final BJGShadowLayout shadowLayoutEdittext;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final ConstraintLayout tabHistory;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final ConstraintLayout tabRank;

    @NonNull
    public final View topThreeStep;

    @NonNull
    public final BJGTextView tvAutoPriceSubTitle;

    @NonNull
    public final BJGTextView tvAutoPriceTitle;

    @NonNull
    public final BJGTextView tvClearEdittext;

    @NonNull
    public final BJGTextView tvDemoLink;

    @NonNull
    public final AppCompatTextView tvSearch;

    @NonNull
    public final BJGTextView tvSubmit;

    @NonNull
    public final BJGTextView tvTabHistory;

    @NonNull
    public final BJGTextView tvTabRank;

    @NonNull
    public final View view1;

    @NonNull
    public final View viewHistory;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final View viewRank;

    @NonNull
    public final View viewScrollBackground;

    /**
     * Private, so bind is the only way to build an instance, and the non-null guarantee of every
     * field rests on bind's checks. Parameters are positional and many share a type (eleven are
     * BJGTextView), so swapping two arguments in bind would still compile but attach the wrong
     * views. Adding a view therefore takes a field, a parameter, an assignment, a lookup in bind
     * and an argument in the same position.
     */
    private MainFragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionBar, @NonNull AppBarLayout appBarLayout,
            @NonNull AppCompatEditText editText, @NonNull BJGTextView floatBallDesc,
            @NonNull BJGTextView floatBallTitle, @NonNull ConstraintLayout itemAutoPrice,
            @NonNull ConstraintLayout itemFloatBall, @NonNull ConstraintLayout itemSameImage,
            @NonNull AppCompatImageView ivAutoLabel, @NonNull AppCompatImageView ivFloatBallLabel,
            @NonNull AppCompatImageView ivSameImageLabel, @NonNull AppCompatImageView ivScan,
            @NonNull ConstraintLayout layoutDemoUrl, @NonNull ImageView notificationIv,
            @NonNull VerticalTextview notificationTv, @NonNull BJGTextView sameImageDesc,
            @NonNull BJGTextView sameImageTitle, @NonNull View searchBarView,
            @NonNull BJGShadowLayout shadowLayoutEdittext,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ConstraintLayout tabHistory,
            @NonNull LinearLayout tabLayout, @NonNull ConstraintLayout tabRank,
            @NonNull View topThreeStep, @NonNull BJGTextView tvAutoPriceSubTitle,
            @NonNull BJGTextView tvAutoPriceTitle, @NonNull BJGTextView tvClearEdittext,
            @NonNull BJGTextView tvDemoLink, @NonNull AppCompatTextView tvSearch,
            @NonNull BJGTextView tvSubmit, @NonNull BJGTextView tvTabHistory,
            @NonNull BJGTextView tvTabRank, @NonNull View view1, @NonNull View viewHistory,
            @NonNull ViewPager viewPager, @NonNull View viewRank,
            @NonNull View viewScrollBackground) {
        // Assignments are plain reference copies; the binding holds the same view objects that
        // live in the tree, so changes made through a field show on screen.
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.appBarLayout = appBarLayout;
        this.editText = editText;
        this.floatBallDesc = floatBallDesc;
        this.floatBallTitle = floatBallTitle;
        this.itemAutoPrice = itemAutoPrice;
        this.itemFloatBall = itemFloatBall;
        this.itemSameImage = itemSameImage;
        this.ivAutoLabel = ivAutoLabel;
        this.ivFloatBallLabel = ivFloatBallLabel;
        this.ivSameImageLabel = ivSameImageLabel;
        this.ivScan = ivScan;
        this.layoutDemoUrl = layoutDemoUrl;
        this.notificationIv = notificationIv;
        this.notificationTv = notificationTv;
        this.sameImageDesc = sameImageDesc;
        this.sameImageTitle = sameImageTitle;
        this.searchBarView = searchBarView;
        this.shadowLayoutEdittext = shadowLayoutEdittext;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabHistory = tabHistory;
        this.tabLayout = tabLayout;
        this.tabRank = tabRank;
        this.topThreeStep = topThreeStep;
        this.tvAutoPriceSubTitle = tvAutoPriceSubTitle;
        this.tvAutoPriceTitle = tvAutoPriceTitle;
        this.tvClearEdittext = tvClearEdittext;
        this.tvDemoLink = tvDemoLink;
        this.tvSearch = tvSearch;
        this.tvSubmit = tvSubmit;
        this.tvTabHistory = tvTabHistory;
        this.tvTabRank = tvTabRank;
        this.view1 = view1;
        this.viewHistory = viewHistory;
        this.viewPager = viewPager;
        this.viewRank = viewRank;
        this.viewScrollBackground = viewScrollBackground;
    }

    /**
     * Returns the same object bind received, typed as ConstraintLayout rather than View to meet
     * the ViewBinding contract with a narrower type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no parent to build layout params from and the
     * layout root's own layout attributes are not applied until some caller adds it to a
     * container.
     */
    @NonNull
    public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; passing null with true reaches
     * parent.addView and throws a NullPointerException after the tree has already been inflated.
     */
    @NonNull
    public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, because LayoutInflater
        // would otherwise return the parent instead of the layout root, and bind needs the root.
        // The parent, when given, still supplies layout params for the root.
        View root = inflater.inflate(R.layout.main_fragment_home, parent, false);
        // Attaching by hand after inflation keeps the returned root and the view placed in the
        // parent as one and the same object.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated tree goes through the same lookups as an externally supplied view, so a
        // layout that lost an id fails here, before any caller sees fields.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds all the required ids, not only one made by inflate.
     * Lookups run in the order shown, and the first missing id ends the search, so only that one
     * id is reported even if several are missing.
     */
    @NonNull
    public static MainFragmentHomeBinding bind(@NonNull View rootView) {
        // Holds the id being looked up right now; since it is updated before each lookup, after a
        // break it names exactly the view that was not found.
        int id;
        // Labeled block: the only normal way out is the return at its end, and every break skips
        // that return and falls through to the throw below.
        missingId: {
            id = R.id.action_bar;
            // findChildViewById searches the children of rootView and their descendants and
            // returns null when no view has the id. Its result type is taken from the assignment
            // target, so a view with the right id but the wrong class fails with a
            // ClassCastException here rather than returning null.
            ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.edit_text;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.float_ball_desc;
            BJGTextView floatBallDesc = ViewBindings.findChildViewById(rootView, id);
            if (floatBallDesc == null) {
                break missingId;
            }

            id = R.id.float_ball_title;
            BJGTextView floatBallTitle = ViewBindings.findChildViewById(rootView, id);
            if (floatBallTitle == null) {
                break missingId;
            }

            // The three item containers are looked up by their own ids; their labels and titles
            // are matched separately below, so each must also be reachable from rootView and not
            // only nested inside its item.
            id = R.id.item_auto_price;
            ConstraintLayout itemAutoPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemAutoPrice == null) {
                break missingId;
            }

            id = R.id.item_float_ball;
            ConstraintLayout itemFloatBall = ViewBindings.findChildViewById(rootView, id);
            if (itemFloatBall == null) {
                break missingId;
            }

            id = R.id.item_same_image;
            ConstraintLayout itemSameImage = ViewBindings.findChildViewById(rootView, id);
            if (itemSameImage == null) {
                break missingId;
            }

            id = R.id.iv_auto_label;
            AppCompatImageView ivAutoLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoLabel == null) {
                break missingId;
            }

            id = R.id.iv_float_ball_label;
            AppCompatImageView ivFloatBallLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivFloatBallLabel == null) {
                break missingId;
            }

            id = R.id.iv_same_image_label;
            AppCompatImageView ivSameImageLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivSameImageLabel == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.layout_demo_url;
            ConstraintLayout layoutDemoUrl = ViewBindings.findChildViewById(rootView, id);
            if (layoutDemoUrl == null) {
                break missingId;
            }

            id = R.id.notification_iv;
            ImageView notificationIv = ViewBindings.findChildViewById(rootView, id);
            if (notificationIv == null) {
                break missingId;
            }

            // Expects the view with this id to be a VerticalTextview; if the layout declares it as
            // another class, the assignment throws rather than breaking out to the missing-id
            // error.
            id = R.id.notification_tv;
            VerticalTextview notificationTv = ViewBindings.findChildViewById(rootView, id);
            if (notificationTv == null) {
                break missingId;
            }

            id = R.id.same_image_desc;
            BJGTextView sameImageDesc = ViewBindings.findChildViewById(rootView, id);
            if (sameImageDesc == null) {
                break missingId;
            }

            id = R.id.same_image_title;
            BJGTextView sameImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (sameImageTitle == null) {
                break missingId;
            }

            id = R.id.search_bar_view;
            View searchBarView = ViewBindings.findChildViewById(rootView, id);
            if (searchBarView == null) {
                break missingId;
            }

            id = R.id.shadow_layout_edittext;
            BJGShadowLayout shadowLayoutEdittext = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayoutEdittext == null) {
                break missingId;
            }

            // Id names must match the layout exactly, including this camelCase one; renaming an id
            // in the layout without changing it here makes every bind call fail with this id's
            // name in the message.
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tab_history;
            ConstraintLayout tabHistory = ViewBindings.findChildViewById(rootView, id);
            if (tabHistory == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tab_rank;
            ConstraintLayout tabRank = ViewBindings.findChildViewById(rootView, id);
            if (tabRank == null) {
                break missingId;
            }

            id = R.id.top_three_step;
            View topThreeStep = ViewBindings.findChildViewById(rootView, id);
            if (topThreeStep == null) {
                break missingId;
            }

            id = R.id.tv_auto_price_sub_title;
            BJGTextView tvAutoPriceSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoPriceSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_auto_price_title;
            BJGTextView tvAutoPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_clear_edittext;
            BJGTextView tvClearEdittext = ViewBindings.findChildViewById(rootView, id);
            if (tvClearEdittext == null) {
                break missingId;
            }

            id = R.id.tv_demo_link;
            BJGTextView tvDemoLink = ViewBindings.findChildViewById(rootView, id);
            if (tvDemoLink == null) {
                break missingId;
            }

            id = R.id.tv_search;
            AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            BJGTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_tab_history;
            BJGTextView tvTabHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvTabHistory == null) {
                break missingId;
            }

            id = R.id.tv_tab_rank;
            BJGTextView tvTabRank = ViewBindings.findChildViewById(rootView, id);
            if (tvTabRank == null) {
                break missingId;
            }

            // Example of a failure path: if the layout drops view1, all lookups from action_bar
            // through tv_tab_rank succeed, id is set to R.id.view1, the lookup returns null, and
            // the break sends control to the throw with that id.
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_history;
            View viewHistory = ViewBindings.findChildViewById(rootView, id);
            if (viewHistory == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.view_rank;
            View viewRank = ViewBindings.findChildViewById(rootView, id);
            if (viewRank == null) {
                break missingId;
            }

            // Last check; passing it means every one of the lookups above found a view, which is
            // the one case in which the return below runs.
            id = R.id.view_scroll_background;
            View viewScrollBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewScrollBackground == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all lookups, so a root of
            // another class passes every check and then fails with a ClassCastException. The
            // arguments must follow the constructor's parameter order one for one.
            return new MainFragmentHomeBinding((ConstraintLayout) rootView, actionBar, appBarLayout,
                    editText, floatBallDesc, floatBallTitle, itemAutoPrice, itemFloatBall,
                    itemSameImage, ivAutoLabel, ivFloatBallLabel, ivSameImageLabel, ivScan,
                    layoutDemoUrl, notificationIv, notificationTv, sameImageDesc, sameImageTitle,
                    searchBarView, shadowLayoutEdittext, smartRefreshLayout, tabHistory, tabLayout,
                    tabRank, topThreeStep, tvAutoPriceSubTitle, tvAutoPriceTitle, tvClearEdittext,
                    tvDemoLink, tvSearch, tvSubmit, tvTabHistory, tvTabRank, view1, viewHistory,
                    viewPager, viewRank, viewScrollBackground);
        }
        // getResourceName turns the integer id into its package:type/entry form, e.g. an id named
        // view1 gives a name ending in id/view1, so the message points at a layout entry rather
        // than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning a partly filled binding, so callers
        // never get an instance with a null field; callers that catch it can read the missing id
        // name from the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
