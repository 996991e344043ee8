/*
 * Binds a layout in which the ConstraintLayout root itself serves as clDialog and holds two
 * LinearLayouts, four text views and one plain view. bind takes clDialog from the root by a cast
 * and looks up the other seven views among its children, throwing on the first one missing.
 * Because clDialog and the value from getRoot are the same object, changes through one show in the
 * other. Instances come only from bind, whether reached through inflate or called directly.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

/**
 * A view binding class for the layout {@code main_delete_dialog.xml}.
 */
public final class MainDeleteDialogBinding implements ViewBinding {
    /**
     * The root view of the associated layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * {@code R.id.cl_dialog}.
     */
    @NonNull
    public final ConstraintLayout clDialog;

    /**
     * {@code R.id.ll_diveder1}.
     */
    @NonNull
    public final LinearLayout llDiveder1;

    /**
     * {@code R.id.ll_diveder2}.
     */
    @NonNull
    public final LinearLayout llDiveder2;

    /**
     * {@code R.id.tv_history_cancel}.
     */
    @NonNull
    public final AppCompatTextView tvHistoryCancel;

    /**
     * {@code R.id.tv_history_sure}.
     */
    @NonNull
    public final AppCompatTextView tvHistorySure;

    /**
     * {@code R.id.tv_sureornot}.
     */
    @NonNull
    public final AppCompatTextView tvSureornot;

    /**
     * {@code R.id.tv_tips}.
     */
    @NonNull
    public final AppCompatTextView tvTips;

    /**
     * {@code R.id.view_back}.
     */
    @NonNull
    public final View viewBack;

    /**
     * Receives the root twice, once as rootView and once as clDialog, when called from bind.
     */
    private MainDeleteDialogBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout clDialog, @NonNull LinearLayout llDiveder1,
                                    @NonNull LinearLayout llDiveder2, @NonNull AppCompatTextView tvHistoryCancel,
                                    @NonNull AppCompatTextView tvHistorySure, @NonNull AppCompatTextView tvSureornot,
                                    @NonNull AppCompatTextView tvTips, @NonNull View viewBack) {
        this.rootView = rootView;
        this.clDialog = clDialog;
        this.llDiveder1 = llDiveder1;
        this.llDiveder2 = llDiveder2;
        this.tvHistoryCancel = tvHistoryCancel;
        this.tvHistorySure = tvHistorySure;
        this.tvSureornot = tvSureornot;
        this.tvTips = tvTips;
        this.viewBack = viewBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link MainDeleteDialogBinding#rootView} for the layout {@code R.layout.main_delete_dialog}.
     */
    @NonNull
    public static MainDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and parentless; the caller must add getRoot to a view group, or use it
        // as dialog content, to show it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link MainDeleteDialogBinding#rootView} for the layout {@code R.layout.main_delete_dialog}.
     */
    @NonNull
    public static MainDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false so that attachment happens only through addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.main_delete_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code rootView} with a new instance of the binding class for the layout {@code R.layout.main_delete_dialog}.
     */
    @NonNull
    public static MainDeleteDialogBinding bind(@NonNull View rootView) {
        // Left unassigned until the first lookup; the clDialog cast needs no id because it cannot
        // report a missing view.
        int id;
        missingId:
        {
            // The root carries R.id.cl_dialog, so it is cast instead of looked up. A root that is
            // not a ConstraintLayout throws ClassCastException here, before any child lookup runs.
            ConstraintLayout clDialog = (ConstraintLayout) rootView;

            // The seven child lookups start here, in alphabetical order of their ids; the first
            // missing one ends the block.
            id = R.id.ll_diveder1;
            LinearLayout llDiveder1 = ViewBindings.findChildViewById(rootView, id);
            if (llDiveder1 == null) {
                break missingId;
            }

            id = R.id.ll_diveder2;
            LinearLayout llDiveder2 = ViewBindings.findChildViewById(rootView, id);
            if (llDiveder2 == null) {
                break missingId;
            }

            id = R.id.tv_history_cancel;
            AppCompatTextView tvHistoryCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryCancel == null) {
                break missingId;
            }

            id = R.id.tv_history_sure;
            AppCompatTextView tvHistorySure = ViewBindings.findChildViewById(rootView, id);
            if (tvHistorySure == null) {
                break missingId;
            }

            id = R.id.tv_sureornot;
            AppCompatTextView tvSureornot = ViewBindings.findChildViewById(rootView, id);
            if (tvSureornot == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Typed as plain View, so any view class under this id is accepted, unlike the typed
            // lookups above.
            id = R.id.view_back;
            View viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }

            // rootView is cast again for the first argument; together with clDialog, the root is
            // passed twice.
            return new MainDeleteDialogBinding((ConstraintLayout) rootView, clDialog, llDiveder1,
                    llDiveder2, tvHistoryCancel, tvHistorySure, tvSureornot, tvTips, viewBack);
        }
        // Only the seven lookups can lead here, never the clDialog cast. For example, a missing
        // tv_tips leaves id at R.id.tv_tips, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown even though every constructor parameter is marked NonNull, so no binding is ever
        // built with a gap.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
