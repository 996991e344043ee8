/*
 * ARouter provider contract for clipboard handling: it is set up with a context and later cleared
 * without one.
 */
package com.velladex.base.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 剪切板服务
 */
public interface IClipService extends IProvider {
    /**
     * 初始化剪切板
     *
     * @param context 上下文
     */
    void initClipboard(Context context);

    void clearClipboard();
}
