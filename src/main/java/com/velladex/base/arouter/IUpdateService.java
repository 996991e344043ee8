/*
 * ARouter provider contract with one call that asks an implementation to check for an update.
 */
package com.velladex.base.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUpdateService extends IProvider {
    void checkUpdate(Context context);
}
