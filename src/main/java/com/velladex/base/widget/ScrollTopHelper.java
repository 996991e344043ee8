package com.velladex.base.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The back-to-top button of a list, as ScrollHelper does it.
 */
public class ScrollTopHelper {

    private final ScrollHelper helper;

    protected ScrollTopHelper(RecyclerView recyclerView) {
        helper = ScrollHelper.create(recyclerView);
    }

    public static ScrollTopHelper attach(RecyclerView recyclerView) {
        return new ScrollTopHelper(recyclerView);
    }

    public void bindTopButton(View button) {
        helper.bindToTop(button);
    }
}
