/*
 * Gives typed access to the views of one inflated layout: a ConstraintLayout root holding a count
 * text, an image, a plain tip view and a title text. Callers get an instance either from inflate,
 * which builds the view tree and hands it to bind, or by calling bind on a tree inflated
 * elsewhere. Only bind calls the private constructor, so every instance holds four non-null
 * children. The root is reached through getRoot, which the ViewBinding interface requires.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

/**
 * A view binding class for the layout {@code main_bjg_item_home_tab_layout.xml}.
 */
public final class MainBjgItemHomeTabLayoutBinding implements ViewBinding {
    /**
     * The root view of the associated layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * {@code R.id.main_count}.
     */
    @NonNull
    public final TextView mainCount;

    /**
     * {@code R.id.main_image}.
     */
    @NonNull
    public final ImageView mainImage;

    /**
     * {@code R.id.main_tip}.
     */
    @NonNull
    public final View mainTip;

    /**
     * {@code R.id.title}.
     */
    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, and only after every child lookup has succeeded.
     */
    private MainBjgItemHomeTabLayoutBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TextView mainCount, @NonNull ImageView mainImage, @NonNull View mainTip,
                                            @NonNull TextView title) {
        this.rootView = rootView;
        this.mainCount = mainCount;
        this.mainImage = mainImage;
        this.mainTip = mainTip;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link MainBjgItemHomeTabLayoutBinding#rootView} for the layout {@code R.layout.main_bjg_item_home_tab_layout}.
     */
    @NonNull
    public static MainBjgItemHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's own layout attributes get no
        // parent to build layout params from.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link MainBjgItemHomeTabLayoutBinding#rootView} for the layout {@code R.layout.main_bjg_item_home_tab_layout}.
     */
    @NonNull
    public static MainBjgItemHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, but it still receives parent so the root's
        // layout params are built from it. Attaching is then done by hand below. With
        // attachToParent true and a null parent, addView is called on null and throws.
        View root = inflater.inflate(R.layout.main_bjg_item_home_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code rootView} with a new instance of the binding class for the layout {@code R.layout.main_bjg_item_home_tab_layout}.
     */
    @NonNull
    public static MainBjgItemHomeTabLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break it names the first child
        // that was not found.
        int id;
        missingId:
        {
            // Children are checked in this order. If several are missing, only the first one here
            // is reported.
            id = R.id.main_count;
            TextView mainCount = ViewBindings.findChildViewById(rootView, id);
            if (mainCount == null) {
                break missingId;
            }

            id = R.id.main_image;
            ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
            if (mainImage == null) {
                break missingId;
            }

            id = R.id.main_tip;
            View mainTip = ViewBindings.findChildViewById(rootView, id);
            if (mainTip == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, for
            // example when bind is given a tree from another layout.
            return new MainBjgItemHomeTabLayoutBinding((ConstraintLayout) rootView, mainCount,
                    mainImage, mainTip, title);
        }
        // Reached only by a break. For example, if main_count is found but main_image is not, id
        // still equals R.id.main_image here, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
