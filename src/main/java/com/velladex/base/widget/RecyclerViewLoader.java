package com.velladex.base.widget;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging of a list: when the user scrolls near its end and no page is loading, asks the listener
 * for more; shows the back-to-top button once the list has scrolled one screen down.
 */
public class RecyclerViewLoader extends RecyclerView.OnScrollListener {

    public interface OnLoadingListener {
        boolean isHaveMore();

        void loadMore();

        /** 1: load when the last item shows; otherwise a few items before it. */
        default int getLoadingType() {
            return 0;
        }
    }

    public interface OnClickTopListener {
        void onClickTopListener();
    }

    private static final int PRELOAD_ITEMS = 3;

    private final RecyclerView recyclerView;
    private OnLoadingListener onLoadingListener;
    private OnClickTopListener onClickTopListener;
    private View topView;
    private boolean loading;
    private boolean attached;

    private RecyclerViewLoader(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewLoader getInstance(RecyclerView recyclerView) {
        return new RecyclerViewLoader(recyclerView);
    }

    public void initLoader() {
        if (!attached) {
            recyclerView.addOnScrollListener(this);
            attached = true;
        }
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
        initLoader();
    }

    public void setOnClickTopListener(OnClickTopListener onClickTopListener) {
        this.onClickTopListener = onClickTopListener;
    }

    public void initShowTop(View topView) {
        this.topView = topView;
        if (topView == null) {
            return;
        }
        topView.setVisibility(View.GONE);
        topView.setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            topView.setVisibility(View.GONE);
            if (onClickTopListener != null) {
                onClickTopListener.onClickTopListener();
            }
        });
        initLoader();
    }

    public void isLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (topView != null) {
            topView.setVisibility(recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight() ? View.VISIBLE : View.GONE);
        }
        if (onLoadingListener == null || loading || dy < 0 || !onLoadingListener.isHaveMore()) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int last;
        if (manager instanceof GridLayoutManager || manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else {
            return;
        }
        int count = manager.getItemCount();
        int ahead = onLoadingListener.getLoadingType() == 1 ? 1 : PRELOAD_ITEMS;
        if (count > 0 && last >= count - ahead) {
            loading = true;
            onLoadingListener.loadMore();
        }
    }
}
