/*
 * Supplies the home screen's marketplace filter and sample links. initMarketFilter posts a fixed
 * root item with five site children, the first one preselected, and requestSetting calls
 * SettingProvider.load. getDemoUrlOfSite reads a JSON list of per-site URL lists from remote
 * config, falling back to an asset file, and returns one URL per call in rotation. Each site's
 * next index is kept in an MMKV store keyed by site id.
 */
package com.velberio.main.vm

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velberio.main.R
import com.velberio.main.model.SettingProvider
import com.velladex.base.common.ConfigManager
import com.velladex.base.util.AssetManager
import com.velladex.base.util.gson.GsonManager
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

class TWHomeViewModel : ViewModel() {

    private val TAG: String = "TWHomeViewModel"

    private  val mmkv:MMKV by lazy {
        MMKV.mmkvWithID("com.bijiagou.app:Main:TWHomeViewModel:siteDemo")
    }

    val marketFilterLiveData:MutableLiveData<MarketFilterItem> by lazy{
        MutableLiveData<MarketFilterItem>()
    }

    private val settingProvider:SettingProvider by lazy {
        SettingProvider()
    }


    /**
     * The root item, with empty key and name, only groups the five sites and records which one is
     * selected.
     */
    fun initMarketFilter(context:Context){
        marketFilterLiveData.value = MarketFilterItem("","").apply {
            subItems = ArrayList<MarketFilterItem>().apply {
                add(MarketFilterItem("387","蝦皮購物").apply {
                    this.iconRes = R.mipmap.main_tw_home_logo_xiapi
                    this.useTeachingImageRes = R.mipmap.main_tw_home_teaching_xiapi
                })
                add(MarketFilterItem("27","momo購物").apply {
                    this.iconRes = R.mipmap.main_tw_home_logo_momo
                    this.useTeachingImageRes = R.mipmap.main_tw_home_teaching_momo
                })
                add(MarketFilterItem("8","淘寶").apply {
                    this.iconRes = R.mipmap.main_tw_home_logo_taobao
                    this.useTeachingImageRes = R.mipmap.main_tw_home_teaching_taobao
                })
                add(MarketFilterItem("84","PChome24h").apply {
                    this.iconRes = R.mipmap.main_tw_home_logo_pchome24
                    this.useTeachingImageRes = R.mipmap.main_tw_home_teaching_pchome24h
                })
                add(MarketFilterItem("52","博客來").apply {
                    this.iconRes = R.mipmap.main_tw_home_logo_bkl
                    this.useTeachingImageRes = R.mipmap.main_tw_home_teaching_bkl
                })
            }
            // Selecting the first child up front means every call leaves the filter with one site
            // chosen.
            singleToggleChild(subItems?.get(0),true)
        }
    }

    fun requestSetting() {
        settingProvider.load(null)
    }

    /**
     * The callback runs synchronously before this returns, and it gets null when no JSON is found
     * or no entry with this siteId has any URLs.
     */
    fun getDemoUrlOfSite(context: Context, siteId: String, callback: (String?) -> Unit) {
        var success = false
        var json = ConfigManager.shared().configString(ConfigManager.Config.TWDemoUrlJson)
        if(TextUtils.isEmpty(json)){
            json = AssetManager.loadJsonFromAssets(context,"tw_demo_url.json")
        }
        if(!TextUtils.isEmpty(json)){
            //解析
            val demoUrls = GsonManager.getGson().fromJson<ArrayList<DemoUrl>>(json,object :TypeToken<ArrayList<DemoUrl>>(){}.type)
            Log.d(TAG, "initMarketFilter: ${demoUrls.size}")
            // Every entry is scanned, so entries sharing a siteId share one stored index and each
            // one with URLs can call the callback.
            for (demoUrl in demoUrls){
                if(demoUrl.siteId == siteId){
                    // A missing url_list is treated as an empty list.
                    val urlList:ArrayList<String> = demoUrl.urlList ?: ArrayList<String>()
                    // 按保存的下标轮流返回该站点的示例链接
                    var cacheIndex:Int = mmkv.decodeInt(demoUrl.siteId,0)
                    // A stored index past the end restarts at 0. With three URLs, calls return
                    // indexes 0, 1 and 2 and then wrap, because serving the last one stores 0.
                    if(cacheIndex >= urlList.size){
                        cacheIndex = 0
                    }
                    if( cacheIndex < urlList.size){
                        val targetUrl = urlList.get(cacheIndex)
                        if(cacheIndex == urlList.size - 1){
                            mmkv.encode(demoUrl.siteId,0)
                        }else{
                            mmkv.encode(demoUrl.siteId,++cacheIndex)
                        }
                        callback(targetUrl)
                        success = true
                    }else{
                        // Reached only for an empty list, where index 0 is not below size 0; the
                        // index stays 0 and this entry reports no URL.
                        mmkv.encode(demoUrl.siteId,0)
                    }
                }
            }
        }
        if(!success){
            callback(null)
        }

    }


    /**
     * Gson fills these fields from the site_id, site_name and url_list keys, and any absent key
     * leaves its field null.
     */
    private class DemoUrl{
        @SerializedName("site_id")
        var siteId:String? = null
            private set
        @SerializedName("site_name")
        var siteName:String? = null
            private set
        @SerializedName("url_list")
        var urlList:ArrayList<String>? = null
            private set
    }

}
