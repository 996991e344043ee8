/*
 * Loads a product's detail through the router-provided product service and publishes either the
 * product or an error through two LiveData fields, also storing the rid and product in the base
 * view model. It also checks whether a URL matches any regex rule from remote config. Those rules
 * may be written as the keys of a JSON object, as a JSON array of strings, or as delimited text.
 */
package com.velberio.main.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.velladex.base.common.ConfigManager
import com.velladex.base.model.Product
import com.velladex.base.net.http.response.ApiException
import com.velladex.base.provider.IProductService
import com.telriro.detail.vm.ProductBaseViewModel
import com.wyjson.router.GoRouter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import java.util.regex.Pattern

/**
 * <pre>
 * desc   : 慧捡漏详情页获取ViewModel
 * </pre>
 */
class HJXBDetailViewModel : ProductBaseViewModel() {

    val productInfoLiveData: MutableLiveData<Product> by lazy { MutableLiveData() }

    val productInfoExceptionLiveData: MutableLiveData<Exception> by lazy { MutableLiveData() }

    init {
        // The "default" position is what getPosi() passes to getProductInfo.
        setPosi("default")
    }

    fun requestProductDetail(url: String?, dpId: String?, from: String?) {
        // If the router has no IProductService, the method returns without updating either
        // LiveData.
        val iProductService =
            GoRouter.getInstance().getService(IProductService::class.java) ?: return
        iProductService.getProductInfo(url, dpId, getPosi()) { productNew, rid, exception ->
            if (exception != null) {
                // The exception is posted from a Main-dispatcher coroutine, while the later
                // branches assign values directly inside the callback.
                GlobalScope.launch(Dispatchers.Main) {
                    productInfoExceptionLiveData.value = exception
                }
                return@getProductInfo
            }
            if (productNew == null) {
                // A callback with neither an exception nor a product is reported as an
                // ApiException with code 1004 and an empty message.
                productInfoExceptionLiveData.value =
                    ApiException(1004, "")
                return@getProductInfo
            }
            // The error LiveData is reset to null before the product is published.
            productInfoExceptionLiveData.value = null
            setRid(rid)
            // A null or empty from keeps whatever value the service returned.
            if (!TextUtils.isEmpty(from)) {
                productNew.from = from
            }
            setProduct(productNew)
            productInfoLiveData.value = productNew
        }
    }

    override fun isProductDataLoadFinished(): Boolean {
        // Both the coupon and price-history loads must finish before the product data counts as
        // loaded.
        return isLoadCouponFinished() && isLoadPriceHistoryFinished()
    }

    fun isInJDCouponWhiteRegexList(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val rules = ConfigManager.shared()
            .configString(ConfigManager.Config.JDCouponWhiteRegexList)
        if (rules.isNullOrBlank()) return false
        val list = parseRegexList(rules!!)
        list.forEach { rule ->
            try {
                if (Pattern.compile(rule).matcher(url).find()) {
                    return true
                }
            } catch (ignore: Exception) {
                // invalid regex rule, skip
            }
        }
        return false
    }

    private fun parseRegexList(rawRules: String): List<String> {
        val result = ArrayList<String>()
        val raw = rawRules.trim()
        if (raw.isEmpty()) return result
        try {
            // In object form, keys become rules and values are ignored; an object with no
            // non-blank keys falls through to the next format.
            val obj = JSONObject(raw)
            val iter = obj.keys()
            while (iter.hasNext()) {
                val key = iter.next()?.trim().orEmpty()
                if (key.isNotEmpty()) {
                    result.add(key)
                }
            }
            if (result.isNotEmpty()) return result
        } catch (ignore: Exception) {
            // ignore and fallback to JSONArray/text split
        }
        try {
            // In array form, each element is trimmed and blank entries are dropped.
            val array = JSONArray(raw)
            var index = 0
            val size = array.length()
            while (index < size) {
                val value = array.optString(index).trim()
                if (value.isNotEmpty()) {
                    result.add(value)
                }
                index++
            }
            if (result.isNotEmpty()) return result
        } catch (ignore: Exception) {
            // ignore and fallback to plain text split
        }
        // As a last fallback, "a, b;c" splits into a, b and c.
        raw.split('\n', ',', ';')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .forEach { result.add(it) }
        return result
    }
}
