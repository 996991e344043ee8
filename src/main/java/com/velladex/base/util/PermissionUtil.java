/*
 * Requests runtime permissions from an activity or fragment and reports the outcome to a
 * PermissionListener. Each request first checks every permission. If all are granted, the listener
 * is told at once; otherwise the system request is shown, and the host must forward its result to
 * permissionCallBack. That method matches the stored request code before it reports success or
 * failure. One instance tracks one code at a time, so a newer request replaces the code an older
 * pending result would need to match.
 */
package com.velladex.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

public class PermissionUtil {

    private PermissionListener permissionListener;
    /**
     * Holds the latest request code; permissionCallBack drops results that carry any other code.
     */
    private int REQUEST_CODE_PERMISSION;

    public PermissionUtil(){
        this(null);
    }

    public PermissionUtil(PermissionListener callBack){
        this.permissionListener = callBack;
    }


    /**
     * 用于使用activity调用请求权限
     * @param permission
     * @param requestCode
     */
    public void requestPermission(String[] permission, int requestCode, Activity activity) {
        REQUEST_CODE_PERMISSION = requestCode;
        if(checkPermissions(permission, activity)){
            //已经获取了权限
            if(permissionListener != null){
                permissionListener.permissionSuccess(REQUEST_CODE_PERMISSION);
            }
        }else{
             //如果没有权限，需要动态申请（6.0才需要动态申请权限）
            ActivityCompat.requestPermissions(activity, permission, REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 用于使用fragment调用请求权限
     * @param permission
     * @param requestCode
     */
    public void requestPermission(String[] permission, int requestCode, Fragment fragment) {
        REQUEST_CODE_PERMISSION = requestCode;
        // The fragment must be attached so that its context is available for the check.
        if(checkPermissions(permission, fragment.getContext())){
            //已经获取了权限
            if(permissionListener != null){
                permissionListener.permissionSuccess(REQUEST_CODE_PERMISSION);
            }
        }else{
            //如果没有权限，需要动态申请（6.0才需要动态申请权限）
            fragment.requestPermissions(permission, REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    public boolean checkPermissions(String[] permissions, Context context) {
        for (String permission:permissions){
            if(PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    /**
     * 检测所有的权限是否都已授权
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Must be fed from the host's permission result callback, since it is the only path that
     * reports a requested result; results for other codes never reach the listener.
     */
    public void permissionCallBack(int requestCode, int[] grantResults){
         if(requestCode == REQUEST_CODE_PERMISSION){
            if(verifyPermissions(grantResults)){
                //成功
                if(permissionListener != null){
                    permissionListener.permissionSuccess(REQUEST_CODE_PERMISSION);
                }
            }else{
                if(permissionListener != null){
                    permissionListener.permissionFail(REQUEST_CODE_PERMISSION);
                }
            }
        }
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public interface PermissionListener{
        void permissionSuccess(int permissionCode);
        void permissionFail(int permissionCode);
    }
}
