/*
 * Reacts to the result of a permission request. When the reported code equals the one given at
 * construction, success routes to the capture screen and failure shows a toast asking for camera
 * permission; any other code is ignored. The context is held weakly, so both callbacks return
 * early once it has been collected.
 */
package com.velberio.main.impl;

import android.content.Context;

import com.velladex.base.util.PermissionUtil;
import com.velladex.base.util.ToastUtil;
import com.wyjson.router.GoRouter;

import java.lang.ref.WeakReference;

public class ScanPermissionImpl implements PermissionUtil.PermissionListener{
    private WeakReference<Context> weakReference;
    private final int REQUEST_CODE;

    public ScanPermissionImpl(Context context,int request_code) {
        this.weakReference = new WeakReference<Context>(context);
        this.REQUEST_CODE = request_code;
    }

    @Override
    public void permissionSuccess(int reqCode) {
        if (weakReference == null || weakReference.get() == null) return;
        if (reqCode == REQUEST_CODE) {
            // 相机权限申请成功
            GoRouter.getInstance().build("/bjg_zxing/ui/capture").go(weakReference.get());
        }
    }

    @Override
    public void permissionFail(int reqCode) {
        if (weakReference == null || weakReference.get() == null) return;
        if (reqCode == REQUEST_CODE) {
            // 相机权限申请失败
            ToastUtil.show(weakReference.get(), "要使用扫码功能请允许获取相机权限");
        }
    }
}
