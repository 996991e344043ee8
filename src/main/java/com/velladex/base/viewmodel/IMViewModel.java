package com.velladex.base.viewmodel;

/**
 * Contract for first load, reload or pull-to-refresh, and paging.
 */
public interface IMViewModel {


    /**
     * 初始数据 重新加载 下拉刷新
     */
    void load();

    /**
     * 加载更多
     */
    void loadMore();
}
