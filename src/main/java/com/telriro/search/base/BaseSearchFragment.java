package com.telriro.search.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velladex.base.widget.RecyclerHelper;

/**
 * Base of the search result tabs: inflates getLayoutId, binds the views, then runs initViews and
 * initData. The tab's search key comes in the "_search_key" argument. The list's adapter asks
 * hasMore/onLoadMore for the next page when it binds a row within getPreloadCount of the end;
 * bindRecyclerView adds the back-to-top view.
 */
public abstract class BaseSearchFragment extends Fragment implements SearchLoadMoreListener {

    public static final String SEARCH_KEY = "_search_key";

    private Unbinder unbinder;
    private RecyclerHelper loadMoreHelper;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisibilityChanged(isVisibleToUser);
    }

    protected void setVisibilityChanged(boolean isVisibility) {
    }

    public String getSearchKeyword() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(SEARCH_KEY);
    }

    protected void bindRecyclerView(RecyclerView recyclerView) {
        loadMoreHelper = RecyclerHelper.create(recyclerView);
        loadMoreHelper.attach();
    }

    public RecyclerHelper getLoadMoreHelper() {
        return loadMoreHelper;
    }

    public SearchLoadMoreListener getLoadMoreListener() {
        return this;
    }

    /**
     * How many rows before the end of the list the adapter asks for the next page.
     */
    @Override
    public int getPreloadCount() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
