/*
 * Backs the settings screen. It looks up the update service from GoRouter once, on first use, and
 * asks it for update data when checkUpdate is called. A successful answer is copied into a new
 * AppUpdateData and published through appUpdateDataLiveData. The start and error callbacks do
 * nothing, so observers only hear of successes. clearCache empties the image cache and then the
 * other app caches, using the given activity as the context.
 */
package com.velberio.app.vm

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velberio.arouter.service.IUpdateModelService
import com.velladex.base.util.CacheUtil
import com.velladex.base.util.GlideCacheUtil
import com.wyjson.router.GoRouter

/**
 * 设置界面ViewModel
 */
class SettingViewModel: ViewModel() {

    /**
     * 升级服务
     */
    private val iUpdateModelService by lazy {
        val router = GoRouter.getInstance()
        val iService = router.getService(IUpdateModelService::class.java)
        // getService's result is checked by type, so anything other than an IUpdateModelService
        // leaves the service null and checkUpdate does nothing.
        if (iService is IUpdateModelService) {
            iService
        } else {
            null
        }
    }

    /**
     * 升级数据
     */
    val appUpdateDataLiveData by lazy { MutableLiveData<AppUpdateData>() }

    /**
     * 检查更新
     */
    fun checkUpdate() {
        iUpdateModelService?.getUpdateData(object : IUpdateModelService.OnUpdateListener {
            override fun onStart() {
            }

            override fun onUpdataSuccess(codeName: String?, log: String?, apkDownLoadUrl: String?) {
                val appUpdateData = AppUpdateData()
                appUpdateData.codeName = codeName
                appUpdateData.log = log
                appUpdateData.apkUrl = apkDownLoadUrl
                appUpdateDataLiveData.setValue(appUpdateData)
            }

            override fun onUpdataError(errorCode: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * 清理缓存
     * @param activity Activity
     */
    fun clearCache(activity: Activity){
        val context: Context = activity
        GlideCacheUtil.getInstance().clearImageAllCache(context)
        CacheUtil.clearAllCache(context)
    }
}
