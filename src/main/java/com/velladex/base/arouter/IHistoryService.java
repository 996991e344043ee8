package com.velladex.base.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Resolved through ARouter, so callers do not depend on an implementation class.
 */
public interface IHistoryService extends IProvider {
    /**
     * 保存搜索历史
     * @param context 上下文
     * @param title 搜索项标题
     * @param url 搜索内容（url）
     * @param source 来源
     */
    void saveHistory(Context context, String title, String url, String source);
}
