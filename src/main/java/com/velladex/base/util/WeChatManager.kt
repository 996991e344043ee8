/*
 * Wraps the WeChat Open SDK: installedWXApp creates an API handle, registers the app id and asks
 * whether WeChat is installed, and openXCX sends a mini program launch request only when that
 * check passes.
 */
package com.velladex.base.util

import android.content.Context
import android.os.Build
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatManager {

    /**
     * 检查微信版本
     */
    private fun checkVersionValid(context: Context): Boolean {
        val wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        // Compares the client's supported API level against a fixed minimum.
        return wxapi.wxAppSupportAPI >= 0x27000D00
    }

    /**
     * 是否为 android 11 及以上
     */
    private fun checkAndroidNotBelowR(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true
        }
        return false
    }

    /**
     * 有没有安装微信
     */
    @JvmStatic
    fun installedWXApp(context: Context): Boolean {
        // A new handle is created and registered on every call.
        var wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        wxapi.registerApp("YOUR_WECHAT_APP_ID")
        return wxapi.isWXAppInstalled
    }

    /**
     * 打开微信小程序
     */
    @JvmStatic
    fun openXCX(context: Context, wxAppId: String, wxPath: String): Boolean {
        if (installedWXApp(context)) {
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            // 小程序原始ID
            req.userName = wxAppId
            req.path = wxPath                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            // 开启类型 0: 正式版
            req.miniprogramType = 0
            api.sendReq(req)
            // True means the request was handed to sendReq; its result is not checked.
            return true
        } else {
            return false
        }
    }
}
