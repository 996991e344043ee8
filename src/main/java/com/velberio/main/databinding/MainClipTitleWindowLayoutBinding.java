/*
 * Holds typed references to the seven children of an inflated layout under a ConstraintLayout
 * root: two image views, a LinearLayout, a RecyclerView, a BJGShadowLayout and two text views.
 * Control passes from either inflate overload to bind. bind finds each child by id in a fixed
 * order and stops at the first one that is missing. Only bind calls the private constructor, so a
 * returned binding never holds a null child.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.shadow.BJGShadowLayout;

/**
 * A view binding class for the layout {@code main_clip_title_window_layout.xml}.
 */
public final class MainClipTitleWindowLayoutBinding implements ViewBinding {
    /**
     * The root view of the associated layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * {@code R.id.iv_cancel}.
     */
    @NonNull
    public final AppCompatImageView ivCancel;

    /**
     * {@code R.id.iv_clip_dialog_title}.
     */
    @NonNull
    public final AppCompatImageView ivClipDialogTitle;

    /**
     * {@code R.id.ll_divider}.
     */
    @NonNull
    public final LinearLayout llDivider;

    /**
     * {@code R.id.rv_linkItem}.
     */
    @NonNull
    public final RecyclerView rvLinkItem;

    /**
     * {@code R.id.sl_linkcontent}.
     */
    @NonNull
    public final BJGShadowLayout slLinkcontent;

    /**
     * {@code R.id.tv_title}.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * {@code R.id.tv_user_help}.
     */
    @NonNull
    public final AppCompatTextView tvUserHelp;

    /**
     * Stores the root and the children as given. Two pairs share a type, AppCompatImageView and
     * AppCompatTextView, so swapping arguments within a pair would compile and silently mix up the
     * fields.
     */
    private MainClipTitleWindowLayoutBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivClipDialogTitle,
                                             @NonNull LinearLayout llDivider, @NonNull RecyclerView rvLinkItem,
                                             @NonNull BJGShadowLayout slLinkcontent, @NonNull AppCompatTextView tvTitle,
                                             @NonNull AppCompatTextView tvUserHelp) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivClipDialogTitle = ivClipDialogTitle;
        this.llDivider = llDivider;
        this.rvLinkItem = rvLinkItem;
        this.slLinkcontent = slLinkcontent;
        this.tvTitle = tvTitle;
        this.tvUserHelp = tvUserHelp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link MainClipTitleWindowLayoutBinding#rootView} for the layout {@code R.layout.main_clip_title_window_layout}.
     */
    @NonNull
    public static MainClipTitleWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link MainClipTitleWindowLayoutBinding#rootView} for the layout {@code R.layout.main_clip_title_window_layout}.
     */
    @NonNull
    public static MainClipTitleWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent is passed only so layout params can be resolved.
        // Attachment happens in the next step, which throws if attachToParent is true and parent
        // is null.
        View root = inflater.inflate(R.layout.main_clip_title_window_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code rootView} with a new instance of the binding class for the layout {@code R.layout.main_clip_title_window_layout}.
     */
    @NonNull
    public static MainClipTitleWindowLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id currently being resolved, for use in the error message after the block.
        int id;
        // Any break out of this labelled block skips the return and falls through to the error
        // path below, so all seven checks share one throw.
        missingId:
        {
            id = R.id.iv_cancel;
            AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_clip_dialog_title;
            AppCompatImageView ivClipDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivClipDialogTitle == null) {
                break missingId;
            }

            id = R.id.ll_divider;
            LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
            if (llDivider == null) {
                break missingId;
            }

            id = R.id.rv_linkItem;
            RecyclerView rvLinkItem = ViewBindings.findChildViewById(rootView, id);
            if (rvLinkItem == null) {
                break missingId;
            }

            id = R.id.sl_linkcontent;
            // The generic lookup result is assigned to BJGShadowLayout, so a view of another class
            // under this id fails with ClassCastException rather than being reported as missing.
            BJGShadowLayout slLinkcontent = ViewBindings.findChildViewById(rootView, id);
            if (slLinkcontent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_help;
            AppCompatTextView tvUserHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvUserHelp == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The root cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new MainClipTitleWindowLayoutBinding((ConstraintLayout) rootView, ivCancel,
                    ivClipDialogTitle, llDivider, rvLinkItem, slLinkcontent, tvTitle, tvUserHelp);
        }
        // If, say, the first six views are found but tv_user_help is not, id is R.id.tv_user_help,
        // and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException rather than a dedicated exception
        // type, so callers that want to handle it must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
