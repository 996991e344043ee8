/*
 * ARouter provider contract through which an implementation performs its application startup work,
 * given a context.
 */
package com.velladex.base.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IApplicationService extends IProvider {
    /**
     * Application 初始化
     *
     * @param context 上下文
     */
    void initApplication(Context context);
}
