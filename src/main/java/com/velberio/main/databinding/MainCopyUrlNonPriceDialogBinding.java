/*
 * Exposes the nine children of an inflated layout whose ConstraintLayout root holds two nested
 * ConstraintLayouts, three image views and four text views. Either inflate overload builds the
 * tree and hands it to bind. bind resolves the children one at a time in field order and gives up
 * at the first one that is missing. Because the constructor is private and only bind calls it, a
 * binding either has all nine views or is never created. No listeners or text are set here;
 * callers do that through the public fields.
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
 * A view binding class for the layout {@code main_copy_url_non_price_dialog.xml}.
 */
public final class MainCopyUrlNonPriceDialogBinding implements ViewBinding {
    /**
     * The root view of the associated layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * {@code R.id.cl_copy_url_cancel}.
     */
    @NonNull
    public final ConstraintLayout clCopyUrlCancel;

    /**
     * {@code R.id.cl_xhs_dialog}.
     */
    @NonNull
    public final ConstraintLayout clXhsDialog;

    /**
     * {@code R.id.iv_copy_url_dialog}.
     */
    @NonNull
    public final AppCompatImageView ivCopyUrlDialog;

    /**
     * {@code R.id.iv_copy_url_dialog_cancel}.
     */
    @NonNull
    public final AppCompatImageView ivCopyUrlDialogCancel;

    /**
     * {@code R.id.iv_dialog_background}.
     */
    @NonNull
    public final AppCompatImageView ivDialogBackground;

    /**
     * {@code R.id.tv_copy_url_check}.
     */
    @NonNull
    public final AppCompatTextView tvCopyUrlCheck;

    /**
     * {@code R.id.tv_copy_url_dialog}.
     */
    @NonNull
    public final AppCompatTextView tvCopyUrlDialog;

    /**
     * {@code R.id.tv_copy_url_non_query}.
     */
    @NonNull
    public final AppCompatTextView tvCopyUrlNonQuery;

    /**
     * {@code R.id.tv_product_price}.
     */
    @NonNull
    public final AppCompatTextView tvProductPrice;

    /**
     * Parameter order matches the order bind looks the views up in, which is alphabetical by id.
     * Same-typed neighbours, such as the four text views, can be swapped without a compile error,
     * so keep call and signature aligned.
     */
    private MainCopyUrlNonPriceDialogBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout clCopyUrlCancel, @NonNull ConstraintLayout clXhsDialog,
                                             @NonNull AppCompatImageView ivCopyUrlDialog,
                                             @NonNull AppCompatImageView ivCopyUrlDialogCancel,
                                             @NonNull AppCompatImageView ivDialogBackground,
                                             @NonNull AppCompatTextView tvCopyUrlCheck,
                                             @NonNull AppCompatTextView tvCopyUrlDialog,
                                             @NonNull AppCompatTextView tvCopyUrlNonQuery,
                                             @NonNull AppCompatTextView tvProductPrice) {
        this.rootView = rootView;
        this.clCopyUrlCancel = clCopyUrlCancel;
        this.clXhsDialog = clXhsDialog;
        this.ivCopyUrlDialog = ivCopyUrlDialog;
        this.ivCopyUrlDialogCancel = ivCopyUrlDialogCancel;
        this.ivDialogBackground = ivDialogBackground;
        this.tvCopyUrlCheck = tvCopyUrlCheck;
        this.tvCopyUrlDialog = tvCopyUrlDialog;
        this.tvCopyUrlNonQuery = tvCopyUrlNonQuery;
        this.tvProductPrice = tvProductPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the very ConstraintLayout that bind received, so layout changes made through it
        // affect the bound tree.
        return rootView;
    }

    /**
     * Inflates {@link MainCopyUrlNonPriceDialogBinding#rootView} for the layout {@code R.layout.main_copy_url_non_price_dialog}.
     */
    @NonNull
    public static MainCopyUrlNonPriceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the full overload with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link MainCopyUrlNonPriceDialogBinding#rootView} for the layout {@code R.layout.main_copy_url_non_price_dialog}.
     */
    @NonNull
    public static MainCopyUrlNonPriceDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the root is inflated detached with
        // parent-based layout params, then added by hand. A true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.main_copy_url_non_price_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code rootView} with a new instance of the binding class for the layout {@code R.layout.main_copy_url_non_price_dialog}.
     */
    @NonNull
    public static MainCopyUrlNonPriceDialogBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so the error path knows which view failed.
        int id;
        // A break from anywhere in this labelled block jumps past the return to the shared error
        // path below.
        missingId:
        {
            // Lookups run in this order; when several views are missing, only the first one here
            // is reported.
            id = R.id.cl_copy_url_cancel;
            ConstraintLayout clCopyUrlCancel = ViewBindings.findChildViewById(rootView, id);
            if (clCopyUrlCancel == null) {
                break missingId;
            }

            id = R.id.cl_xhs_dialog;
            ConstraintLayout clXhsDialog = ViewBindings.findChildViewById(rootView, id);
            if (clXhsDialog == null) {
                break missingId;
            }

            id = R.id.iv_copy_url_dialog;
            AppCompatImageView ivCopyUrlDialog = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyUrlDialog == null) {
                break missingId;
            }

            id = R.id.iv_copy_url_dialog_cancel;
            AppCompatImageView ivCopyUrlDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyUrlDialogCancel == null) {
                break missingId;
            }

            id = R.id.iv_dialog_background;
            AppCompatImageView ivDialogBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogBackground == null) {
                break missingId;
            }

            id = R.id.tv_copy_url_check;
            AppCompatTextView tvCopyUrlCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyUrlCheck == null) {
                break missingId;
            }

            id = R.id.tv_copy_url_dialog;
            AppCompatTextView tvCopyUrlDialog = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyUrlDialog == null) {
                break missingId;
            }

            id = R.id.tv_copy_url_non_query;
            AppCompatTextView tvCopyUrlNonQuery = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyUrlNonQuery == null) {
                break missingId;
            }

            // Last lookup; passing it means all nine children exist under the root.
            id = R.id.tv_product_price;
            AppCompatTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            // Builds the binding only after every lookup succeeded. The root cast throws
            // ClassCastException if rootView is not a ConstraintLayout, even though all children
            // were found.
            return new MainCopyUrlNonPriceDialogBinding((ConstraintLayout) rootView, clCopyUrlCancel,
                    clXhsDialog, ivCopyUrlDialog, ivCopyUrlDialogCancel, ivDialogBackground,
                    tvCopyUrlCheck, tvCopyUrlDialog, tvCopyUrlNonQuery, tvProductPrice);
        }
        // For example, with tv_copy_url_check missing, id holds R.id.tv_copy_url_check after the
        // break. The message then reads "Missing required view with ID: " followed by that id's
        // full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as a NullPointerException, not as a null field, so a binding in
        // hand never needs null checks on its views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
