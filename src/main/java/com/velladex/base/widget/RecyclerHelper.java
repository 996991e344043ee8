package com.velladex.base.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging and back-to-top for a product list, run by RecyclerViewLoader. Once attached, scrolling to
 * the last item asks the load-more listener for the next page, unless a page is loading or it has no
 * more; every scroll is reported to the scroll listener, and the back-to-top view shows past the
 * first screen.
 */
public class RecyclerHelper {

    public interface LoadMoreListener {
        boolean hasMore();

        void onLoadMore();
    }

    public interface ScrollListener {
        void onScrolled();
    }

    private final RecyclerView recyclerView;
    private final RecyclerViewLoader loader;
    private LoadMoreListener loadMoreListener;
    private ScrollListener scrollListener;

    private RecyclerHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.loader = RecyclerViewLoader.getInstance(recyclerView);
    }

    public static RecyclerHelper create(RecyclerView recyclerView) {
        return new RecyclerHelper(recyclerView);
    }

    public void setLoading(boolean loading) {
        loader.isLoading(loading);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setBackTopView(View view) {
        loader.initShowTop(view);
    }

    public void setScrollTopView(View view) {
        setBackTopView(view);
    }

    public void attach() {
        loader.setOnLoadingListener(new RecyclerViewLoader.OnLoadingListener() {
            @Override
            public boolean isHaveMore() {
                return loadMoreListener != null && loadMoreListener.hasMore();
            }

            @Override
            public void loadMore() {
                loadMoreListener.onLoadMore();
            }

            @Override
            public int getLoadingType() {
                return 1;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (scrollListener != null) {
                    scrollListener.onScrolled();
                }
            }
        });
    }
}
