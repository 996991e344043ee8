package com.velladex.base.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The back-to-top button of a list: the same helper as {@link ScrollTopHelper}, under the names its caller uses.
 */
public class BackToTopHelper extends ScrollTopHelper {

    private BackToTopHelper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public static BackToTopHelper attach(RecyclerView recyclerView) {
        return new BackToTopHelper(recyclerView);
    }

    public void setButton(View button) {
        bindTopButton(button);
    }
}
