/*
 * Fragment base for ViewPager pages that turns visibility into lazyLoad(true) when a page is shown
 * and lazyLoad(false) when a shown page is hidden. Two flags, reset in onCreate, let onViewCreated
 * load only if setUserVisibleHint has not already acted since then.
 */
package com.velladex.base.ui;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public abstract class ViewPagerFragment extends BJGFragment {

    /**
     * Until subclasses set rootView, setUserVisibleHint ignores every hint.
     */
    protected View rootView;
    private boolean lazyLoadPrepared;
    private boolean visibleLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (rootView == null) {
            return;
        }
        lazyLoadPrepared = true;
        if (isVisibleToUser) {
            lazyLoad(true);
            visibleLoaded = true;
        } else {
            // only report hiding after the page was shown
            if (visibleLoaded) {
                lazyLoad(false);
                visibleLoaded = false;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetFlags();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (lazyLoadPrepared) {
            return;
        }
        // Example: a page created as the current page has its hint true and the flag still false,
        // so lazyLoad(true) runs here; a later hint of false then calls lazyLoad(false) once.
        if (getUserVisibleHint()) {
            lazyLoad(true);
            visibleLoaded = true;
        }
    }

    private void resetFlags() {
        lazyLoadPrepared = false;
        visibleLoaded = false;
    }

    protected void lazyLoad(boolean isOpen) {

    }
}
