package com.velladex.base.widget;

/** 加载更多事件 */
public interface LoadMoreEvent {
    /** 开始 */
    void onStart();

    /**
     * 移动
     * @param y 记录当前的y坐标
     * @param isComplete 当前是否加载完毕
     * @param automatic
     */
    void onMove(int y, boolean isComplete, boolean automatic);

    /** 加载更多 */
    void onLoadMore();

    /** 释放 */
    void onRelease();

    /** 完毕 */
    void onComplete();

    /** 重置 */
    void onReset();
}
