package com.velladex.base.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Paging and back-to-top for a product list. Once attached, scrolling down to the last item asks
 * the load-more listener for the next page, unless a page is loading or it has no more; every
 * scroll is reported to the scroll listener, and the back-to-top view shows past the first screen.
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
    private LoadMoreListener loadMoreListener;
    private ScrollListener scrollListener;
    private boolean loading;
    private View backTopView;

    private RecyclerHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerHelper create(RecyclerView recyclerView) {
        return new RecyclerHelper(recyclerView);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setBackTopView(View view) {
        backTopView = view;
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                backTopView.setVisibility(View.GONE);
            }
        });
    }

    public void setScrollTopView(View view) {
        setBackTopView(view);
    }

    public void attach() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (scrollListener != null) {
                    scrollListener.onScrolled();
                }
                int first = firstVisible(rv.getLayoutManager());
                int last = lastVisible(rv.getLayoutManager());
                if (backTopView != null) {
                    int visible = last - first + 1;
                    backTopView.setVisibility(first > 0 && first >= visible ? View.VISIBLE : View.GONE);
                }
                RecyclerView.Adapter<?> adapter = rv.getAdapter();
                if (dy > 0 && adapter != null && last >= adapter.getItemCount() - 1 && !loading
                        && loadMoreListener != null && loadMoreListener.hasMore()) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    private static int firstVisible(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] pos = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            return pos.length > 0 ? pos[0] : 0;
        }
        return 0;
    }

    private static int lastVisible(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }
}
