/*
 * Exposes ShareProductProxyActivity's static instance to other modules through a routed service:
 * isSuccess reports whether an instance is set, finished clears that reference, and the other two
 * hooks do nothing.
 */
package com.velberio.share.arouter;

import com.velberio.arouter.service.IProxyToActivityService;
import com.velberio.share.ui.ShareProductProxyActivity;

/**
 * 对外提供的接口
 *
 */
public class IShareProxyActivity implements IProxyToActivityService {

    /**
     * 是否显示代理底部的view
     *
     * @return true:展示
     */
    @Override
    public boolean isSuccess() {
        return ShareProductProxyActivity.instance != null;
    }

    /**
     * 对底部view的关闭
     */
    @Override
    public void finished() {
        if (ShareProductProxyActivity.instance == null) {
            return;
        }
        ShareProductProxyActivity.instance = null;
    }

    @Override
    public void init() {

    }

    @Override
    public void refreshConfigCookie() {

    }
}
