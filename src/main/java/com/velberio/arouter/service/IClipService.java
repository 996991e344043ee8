/*
 * Router service that sets up, clears and hides the copy box. Both initClip overloads declare
 * JSONException, so callers must handle it whether or not they pass adjustState.
 */
package com.velberio.arouter.service;

import android.app.Activity;

import com.wyjson.router.interfaces.IService;

import org.json.JSONException;

/**
 * <p>
 * 配置复制框
 * <p>
 *
 */
public interface IClipService extends IService {
    /**
     * 生成截取屏幕坐标
     * @param activity
     * @param isHompageBack 是否自动返回首页
     */
    void initClip(Activity activity, final boolean isHompageBack) throws JSONException;

    void initClip(Activity activity, final boolean isHompageBack, String adjustState) throws JSONException;

    void clearClip();

    void hide();
}
