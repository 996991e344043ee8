/*
 * Binds a layout made of FrameLayouts: a root FrameLayout and two child FrameLayouts found by id.
 * bind looks up the two children, then takes the root itself as the third field, so
 * mainCollectionBaseRoot and getRoot return the same object. inflate builds the tree and forwards
 * it to bind. The private constructor is reached only from bind, so both children are always
 * non-null.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

/**
 * A view binding class for the layout {@code main_collection_base_layout.xml}.
 */
public final class MainCollectionBaseLayoutBinding implements ViewBinding {
    /**
     * The root view of the associated layout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * {@code R.id.main_collection_base_collection}.
     */
    @NonNull
    public final FrameLayout mainCollectionBaseCollection;

    /**
     * {@code R.id.main_collection_base_login}.
     */
    @NonNull
    public final FrameLayout mainCollectionBaseLogin;

    /**
     * {@code R.id.main_collection_base_root}.
     */
    @NonNull
    public final FrameLayout mainCollectionBaseRoot;

    /**
     * Called only from bind, with rootView and mainCollectionBaseRoot being one and the same view.
     */
    private MainCollectionBaseLayoutBinding(@NonNull FrameLayout rootView,
                                            @NonNull FrameLayout mainCollectionBaseCollection,
                                            @NonNull FrameLayout mainCollectionBaseLogin,
                                            @NonNull FrameLayout mainCollectionBaseRoot) {
        this.rootView = rootView;
        this.mainCollectionBaseCollection = mainCollectionBaseCollection;
        this.mainCollectionBaseLogin = mainCollectionBaseLogin;
        this.mainCollectionBaseRoot = mainCollectionBaseRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link MainCollectionBaseLayoutBinding#rootView} for the layout {@code R.layout.main_collection_base_layout}.
     */
    @NonNull
    public static MainCollectionBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so nothing is added to any view
        // group.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link MainCollectionBaseLayoutBinding#rootView} for the layout {@code R.layout.main_collection_base_layout}.
     */
    @NonNull
    public static MainCollectionBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching is false gives the root parent-based layout params
        // without adding it. addView then does the adding, and throws if parent is null.
        View root = inflater.inflate(R.layout.main_collection_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code rootView} with a new instance of the binding class for the layout {@code R.layout.main_collection_base_layout}.
     */
    @NonNull
    public static MainCollectionBaseLayoutBinding bind(@NonNull View rootView) {
        // Declared without a value; Java accepts this because every break follows an assignment to
        // id.
        int id;
        missingId:
        {
            // The collection child is looked up first, so if both children are missing, its id is
            // the one reported.
            id = R.id.main_collection_base_collection;
            FrameLayout mainCollectionBaseCollection = ViewBindings.findChildViewById(rootView, id);
            if (mainCollectionBaseCollection == null) {
                break missingId;
            }

            id = R.id.main_collection_base_login;
            FrameLayout mainCollectionBaseLogin = ViewBindings.findChildViewById(rootView, id);
            if (mainCollectionBaseLogin == null) {
                break missingId;
            }

            // The root is cast rather than searched for, and no id is recorded for it. A root that
            // is not a FrameLayout throws ClassCastException here, not the missing-view error.
            FrameLayout mainCollectionBaseRoot = (FrameLayout) rootView;

            // The root is cast a second time for rootView; both fields refer to the one object.
            return new MainCollectionBaseLayoutBinding((FrameLayout) rootView,
                    mainCollectionBaseCollection, mainCollectionBaseLogin, mainCollectionBaseRoot);
        }
        // Only the two child lookups can lead here. For example, a missing login child leaves id
        // at R.id.main_collection_base_login, whose full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
