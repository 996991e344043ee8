package com.velberio.arouter.service

import android.content.Context

import com.wyjson.router.interfaces.IService

import java.util.ArrayList

/** 友盟
 */
interface IUMengProvider : IService {

    /**
     * 预加载
     */
    fun preInit(context: Context)

    /**
     *初始化友盟
     * @param context Context
     */
    fun initUMeng(context: Context)

    /**
     * 获取测试设备的信息
     * @param context Context
     * @return ArrayList<String>
     */
    fun testDeviceInfo(context: Context): ArrayList<String>

    /**
     * 提交用户隐私权限同意结果
     * @param context Context
     * @param agree Boolean
     */
    fun submitPolicyGrantResult(context: Context, agree: Boolean)

    /**
     * 页面开始
     * @param tag String
     */
    fun onPageStart(tag: String)

    /**
     * 页面结束
     * @param tag String
     */
    fun onPageEnd(tag: String)

    /**
     * onResume埋点
     * @param context Context
     */
    fun onResume(context: Context)

    /**
     * onPause埋点
     * @param context Context
     */
    fun onPause(context: Context)

    /**
     *App启动
     * @param context Context
     */
    fun onAppStart(context: Context)

    /**
     * 普通埋点上报
     * @param context Context
     * @param eventId String
     * @param params Map<String, String>
     */
    fun onEvent(context: Context, eventId: String, params: Map<String, String>?)
}
