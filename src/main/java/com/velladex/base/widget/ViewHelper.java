package com.velladex.base.widget;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Binds a fragment's annotated views to its current view; a fragment without a view is left as is.
 */
public class ViewHelper {

    public static void bind(Fragment fragment) {
        View view = fragment.getView();
        if (view != null) {
            ButterKnife.bind(fragment, view);
        }
    }
}
