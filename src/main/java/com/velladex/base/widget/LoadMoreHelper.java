package com.velladex.base.widget;

/**
 * Paging callbacks of a list page: whether another page exists, and loading it.
 */
public class LoadMoreHelper {

    public interface Callback {
        boolean hasMore();

        void loadMore();
    }
}
