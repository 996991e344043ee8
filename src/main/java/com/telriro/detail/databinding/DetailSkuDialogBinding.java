/*
 * Binds the detail_sku_dialog layout and exposes its twelve required children as final fields on
 * one object. These are spacer views, close and coupon-price image views, a height-capped
 * RecyclerView, price display widgets, and cancel and submit buttons. inflate builds the view tree
 * detached, attaches it only when asked, and passes the root to bind. bind resolves each id in a
 * fixed order from blank_view to view_line; the first null result skips the constructor and throws
 * a NullPointerException naming that id. Every field is therefore non-null once an instance
 * exists.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.MaxHeightRecyclerView;
import com.velladex.base.widget.PriceTextView;
import com.telriro.detail.R;
import com.telriro.detail.widget.PriceInfoView;

public final class DetailSkuDialogBinding implements ViewBinding {
    /**
     * Root of the dialog layout, returned by getRoot; being private, callers reach it only through
     * that method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain View found by R.id.blank_view; typed as View, so only View methods are available
     * without a cast.
     */
    @NonNull
    public final View blankView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivSkuPriceAfterCoupon;

    /**
     * MaxHeightRecyclerView found under R.id.parent_recycler_view; bind fails if the layout lacks
     * it.
     */
    @NonNull
    public final MaxHeightRecyclerView parentRecyclerView;

    @NonNull
    public final PriceInfoView priceInfoView;

    @NonNull
    public final PriceTextView priceTextView;

    @NonNull
    public final BJGTextView tvButtonCancel;

    @NonNull
    public final BJGTextView tvButtonSubmit;

    @NonNull
    public final BJGTextView tvSkuPriceLabel;

    @NonNull
    public final View viewLine;

    private DetailSkuDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View blankView,
                                   @NonNull View bottomView, @NonNull ConstraintLayout contentView, @NonNull AppCompatImageView ivClose,
                                   @NonNull AppCompatImageView ivSkuPriceAfterCoupon,
                                   @NonNull MaxHeightRecyclerView parentRecyclerView, @NonNull PriceInfoView priceInfoView,
                                   @NonNull PriceTextView priceTextView, @NonNull BJGTextView tvButtonCancel,
                                   @NonNull BJGTextView tvButtonSubmit, @NonNull BJGTextView tvSkuPriceLabel, @NonNull View viewLine) {
        this.rootView = rootView;
        this.blankView = blankView;
        this.bottomView = bottomView;
        this.contentView = contentView;
        this.ivClose = ivClose;
        this.ivSkuPriceAfterCoupon = ivSkuPriceAfterCoupon;
        this.parentRecyclerView = parentRecyclerView;
        this.priceInfoView = priceInfoView;
        this.priceTextView = priceTextView;
        this.tvButtonCancel = tvButtonCancel;
        this.tvButtonSubmit = tvButtonSubmit;
        this.tvSkuPriceLabel = tvSkuPriceLabel;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailSkuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailSkuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params at this point. The root is added to
        // it below if attachToParent is true, so a null parent must come with false.
        View root = inflater.inflate(R.layout.detail_sku_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailSkuDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // A single break leaves the labeled block from any failed lookup. id keeps the last id
        // tried, which is how the code after the block knows which view was missing.
        missingId:
        {
            id = R.id.blank_view;
            View blankView = ViewBindings.findChildViewById(rootView, id);
            if (blankView == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.content_view;
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_sku_price_after_coupon;
            AppCompatImageView ivSkuPriceAfterCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ivSkuPriceAfterCoupon == null) {
                break missingId;
            }

            id = R.id.parent_recycler_view;
            MaxHeightRecyclerView parentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (parentRecyclerView == null) {
                break missingId;
            }

            // If price_info_view is missing, the break fires here, and price_text_view and all
            // later ids are never looked up.
            id = R.id.price_info_view;
            PriceInfoView priceInfoView = ViewBindings.findChildViewById(rootView, id);
            if (priceInfoView == null) {
                break missingId;
            }

            id = R.id.price_text_view;
            PriceTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = R.id.tv_button_cancel;
            BJGTextView tvButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonCancel == null) {
                break missingId;
            }

            id = R.id.tv_button_submit;
            BJGTextView tvButtonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonSubmit == null) {
                break missingId;
            }

            id = R.id.tv_sku_price_label;
            BJGTextView tvSkuPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSkuPriceLabel == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root cast runs only after all twelve lookups pass. A wrong root type therefore
            // surfaces as ClassCastException rather than the missing-view message.
            return new DetailSkuDialogBinding((ConstraintLayout) rootView, blankView, bottomView,
                    contentView, ivClose, ivSkuPriceAfterCoupon, parentRecyclerView, priceInfoView,
                    priceTextView, tvButtonCancel, tvButtonSubmit, tvSkuPriceLabel, viewLine);
        }
        // For example, if tv_button_submit is absent, id equals R.id.tv_button_submit here and the
        // message ends with its resource name; later ids such as view_line are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
