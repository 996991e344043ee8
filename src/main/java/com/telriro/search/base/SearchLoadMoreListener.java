package com.telriro.search.base;

import com.velladex.base.widget.RecyclerHelper;

/**
 * Asked by a search tab's list for the next page; getPreloadCount is how many rows before the end
 * of the list it asks.
 */
public interface SearchLoadMoreListener extends RecyclerHelper.LoadMoreListener {
    int getPreloadCount();
}
