/*
 * Routes the app's analytics, push and privacy-consent calls to the UMeng SDK behind the
 * IUMengProvider interface. preInit passes the app key and the channel from ChannelUtil,
 * submitPolicyGrantResult forwards the user's consent choice, and initUMeng runs the full init
 * with SDK logging switched on. Lifecycle and page hooks forward to MobclickAgent, onEvent picks
 * an overload based on its params, and testDeviceInfo collects device identifiers into a list.
 */
package com.velberio.app.umeng.china

import android.content.Context
import android.util.Log

import com.velberio.arouter.service.IUMengProvider
import com.velladex.base.util.ChannelUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.umeng.message.PushAgent

import java.util.ArrayList

class ChinaUMengProvider : IUMengProvider {

    private val TAG = "ChinaUMengProvider"

    /**
     * Left empty: all setup happens in preInit and initUMeng.
     */
    override fun init() {}

    override fun preInit(context: Context) {
        //预初始化
        val appKey = "YOUR_UMENG_APP_KEY"
        UMConfigure.preInit(context,appKey, ChannelUtil.getChannel(context))
    }

    override fun submitPolicyGrantResult(context: Context, agree: Boolean) {
        UMConfigure.submitPolicyGrantResult(context, agree)
    }

    override fun onAppStart(context: Context) {
        PushAgent.getInstance(context).onAppStart()
    }

    override fun onResume(context: Context) {
        MobclickAgent.onResume(context)
    }

    override fun onPause(context: Context) {
        MobclickAgent.onPause(context)
    }

    override fun onPageStart(tag: String) {
        MobclickAgent.onPageStart(tag)
    }

    override fun onPageEnd(tag: String) {
        MobclickAgent.onPageEnd(tag)
    }

    override fun initUMeng(context: Context) {
        //获取appKey 和 渠道
        val appKey = "YOUR_UMENG_APP_KEY"
        val channel = ChannelUtil.getChannel(context)
        UMConfigure.setLogEnabled(true)
        // The callback only logs the OAID. The value is not passed on to init.
        UMConfigure.getOaid(context) { oaid ->
            Log.d(TAG, "ChinaUMengProvider initUMeng: oaid=$oaid");
        }
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET")
    }

    override fun testDeviceInfo(context: Context): ArrayList<String> {
        var deviceInfo = ArrayList<String>()
        // If either DeviceConfig call throws, the exception is swallowed. The list then holds only
        // the entries added before the failure, so it can have zero, one or two items.
        try {
            deviceInfo.add(DeviceConfig.getDeviceIdForGeneral(context))
            deviceInfo.add(DeviceConfig.getMac(context))
        } catch (e: Exception) {
        }
        return deviceInfo
    }

    override fun onEvent(context: Context, eventId: String, params: Map<String, String>?) {
        // An empty map uses the eventId-only overload, so an empty map is never sent.
        if(params.isNullOrEmpty()){
            MobclickAgent.onEvent(context, eventId)
        }else{
            MobclickAgent.onEvent(context, eventId, params)
        }
    }

}
