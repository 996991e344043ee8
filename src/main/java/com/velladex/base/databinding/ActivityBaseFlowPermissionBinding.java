/*
 * Binds the activity_base_flow_permission layout to typed fields. inflate builds the view tree and
 * hands it to bind, which casts the root and then finds four required children in a fixed order.
 * When every child is found it builds the holder; the first missing one stops the lookup, and an
 * exception names its ID. The holder stores only view references.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;

public final class ActivityBaseFlowPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root returned by getRoot(), exposed under its own name.
     */
    @NonNull
    public final ConstraintLayout baseFlowPermissionRoot;

    @NonNull
    public final CardView mainFlowPermissionCardView;

    /**
     * Typed as plain View, so a view of any class with this ID satisfies the lookup.
     */
    @NonNull
    public final View mainTriangle;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    /**
     * Private, so instances only come from bind, after all four children are confirmed non-null.
     */
    private ActivityBaseFlowPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout baseFlowPermissionRoot,
            @NonNull CardView mainFlowPermissionCardView, @NonNull View mainTriangle,
            @NonNull TextView title1, @NonNull TextView title2) {
        this.rootView = rootView;
        this.baseFlowPermissionRoot = baseFlowPermissionRoot;
        this.mainFlowPermissionCardView = mainFlowPermissionCardView;
        this.mainTriangle = mainTriangle;
        this.title1 = title1;
        this.title2 = title2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseFlowPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed with attach false so its layout params apply to the root; adding
     * happens here only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static ActivityBaseFlowPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_base_flow_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseFlowPermissionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Cast before any lookup, so a root of the wrong type fails with ClassCastException
            // even if all children exist.
            ConstraintLayout baseFlowPermissionRoot = (ConstraintLayout) rootView;

            // id is reassigned before each lookup, so the first missing child is the one reported;
            // if both title1 and title2 are absent, the message names title1.
            id = R.id.main_flow_permission_card_view;
            CardView mainFlowPermissionCardView = ViewBindings.findChildViewById(rootView, id);
            if (mainFlowPermissionCardView == null) {
                break missingId;
            }

            id = R.id.main_triangle;
            View mainTriangle = ViewBindings.findChildViewById(rootView, id);
            if (mainTriangle == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title2;
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            return new ActivityBaseFlowPermissionBinding((ConstraintLayout) rootView,
                    baseFlowPermissionRoot, mainFlowPermissionCardView, mainTriangle, title1,
                    title2);
        }
        // Only reached by a break; the resource name of the failing ID goes into the
        // NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
