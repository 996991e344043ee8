/*
 * Binds the activity_auto_permission_tip layout to typed fields. inflate builds the view tree and
 * passes it to bind, which looks up the single required child and builds the holder, or throws an
 * exception naming the missing ID. The holder keeps only view references.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.R;

public final class ActivityAutoPermissionTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView center;

    /**
     * Same object as rootView, cast to ConstraintLayout in bind and exposed as a public field
     * alongside getRoot().
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Private, so instances come only from bind after the required view has been found.
     */
    private ActivityAutoPermissionTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView center,
            @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.center = center;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAutoPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach false so its layout params apply; the view is
     * added by hand only when attachToParent is true, and a true flag with a null parent throws on
     * addView.
     */
    @NonNull
    public static ActivityAutoPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_auto_permission_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAutoPermissionTipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.center;
            // If center is absent, the break leaves id set to R.id.center, which the code after
            // the block uses for the message.
            ImageView center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException
            // instead of the missing-ID error.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new ActivityAutoPermissionTipBinding((ConstraintLayout) rootView, center, root);
        }
        // Reached only through the break; getResourceName turns the failing numeric ID into its
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
