/*
 * Collects shared constants in nested interfaces: a request code, the permissions needed before
 * scanning, and key strings for simple saved data.
 */
package com.velberio.main.common;

import android.Manifest;

public class ManiConfig {

    /**
     * 配置 请求码
     */
    public interface RequestCodeConfig {
        /**
         * Hex literal equal to decimal 4132; any other request code handled by the same screen has
         * to differ from it.
         */
        int REQUEST_SCAN_CODE = 0x1024;
    }

    /**
     * 配置 执行前权限
     */
    public interface PermissionConfig {
        /** 扫描 权限 */
        String[] ScanPermissions = { Manifest.permission.CAMERA };
    }


    /**
     * 配置 简单数据保存
     */
    public interface DataConfig {
        String WRITE_EX_PERMISSION = "_write_ex_permission"; //用户是否禁止了写内存卡的权限
        String LAST_GET_CATEGORY = "_last_get_category";      //上次获取分类的类型
        String USER_CHECKED_CLOSE_FLOW ="_user_checked_close_flow";  //用户是否选择了关闭省流模式
    }

}
