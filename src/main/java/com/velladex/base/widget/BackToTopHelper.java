package com.velladex.base.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The back-to-top button of a list, as ScrollHelper does it.
 */
public class BackToTopHelper {

    private final ScrollHelper helper;

    private BackToTopHelper(RecyclerView recyclerView) {
        helper = ScrollHelper.create(recyclerView);
    }

    public static BackToTopHelper attach(RecyclerView recyclerView) {
        return new BackToTopHelper(recyclerView);
    }

    public void setButton(View button) {
        helper.bindToTop(button);
    }
}
