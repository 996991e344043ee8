/*
 * Formats prices as a currency symbol followed by a DecimalFormat rendering. The symbol comes from
 * getSymbolFromSite, which matches siteId against the regex keys of a currency JSON. That JSON is
 * taken from ConfigManager or, if that is empty, from the currency.json asset, and any miss yields
 * the rmbSymbol sign. A null price gives an empty string.
 */
package com.velladex.base.util

import android.content.Context
import android.text.TextUtils
import com.velladex.base.common.ConfigManager
import java.text.DecimalFormat
import java.util.regex.Pattern
import org.json.JSONObject

object NumberHelper {

    private val TAG = "NumberHelper"

    // 人民币符号
    @JvmStatic
    fun rmbSymbol() = '\u00A5'.toString()

    /**
     * 金额格式化
     */
    @JvmStatic
    fun getPrice(siteId: String? = null, price: Double?, pattern: String = "0.##"): String {
        if (price == null) {
            return ""
        }
        val context = AppManager.shared().sharedContext()
        return getSymbolFromSite(context, siteId) + formatPriceNum(price, pattern)
    }

    /**
     * 金额格式化
     */
    @JvmStatic
    fun getPriceFromSymbol(
        symbol: String = rmbSymbol(),
        price: Double?,
        pattern: String = "0.##"
    ): String {
        if (price == null) {
            return ""
        }
        return symbol + formatPriceNum(price, pattern)
    }

    /**
     * 金额格式化 默认格式
     */
    @JvmStatic
    fun getPriceFromSymbol(
        symbol: String = rmbSymbol(),
        price: Double?
    ): String {
        return getPriceFromSymbol(symbol, price, "0.##")
    }

    /**
     * 对数字的格式化
     */
    @JvmStatic
    fun formatPriceNum(price: Double?, pattern: String = "0.##"): String? {
        if (price == null) {
            return null
        }
        // Pattern 0.## keeps at most two decimals and drops trailing zeros: 3.0 gives 3 and 1.456
        // gives 1.46; the decimal separator follows the default locale.
        val decimalFormat = DecimalFormat(pattern)
        return decimalFormat.format(price)
    }

    @JvmStatic
    fun getSymbolFromSite(context: Context, siteId: String?): String {
        // A null or empty siteId skips the JSON lookup entirely.
        if (TextUtils.isEmpty(siteId)) {
            return rmbSymbol()
        }
        var currencyJsonString = ConfigManager.shared().getCurrencyJson()
        if (TextUtils.isEmpty(currencyJsonString)) {
            currencyJsonString = AssetManager.loadCurrencyFromAssets(context)
        }

        if (!TextUtils.isEmpty(currencyJsonString)) {
            val jsonObject = JSONObject(currencyJsonString!!)
            // 遍历 key，匹配其中的正则表达式
            val keys = jsonObject.keys()
            // Keys are tried in JSONObject iteration order and find matches anywhere in siteId, so
            // the first key to match wins; for example, key ^US matches siteId US01.
            while (keys.hasNext()) {
                val key = keys.next()
                // 判断 siteId 是否符合正则表达式
                val pattern = Pattern.compile(key)
                val matcher = pattern.matcher(siteId)
                if (matcher.find()) {
                    // 如果正则表达式匹配，返回对应的值
                    return jsonObject.optString(key, rmbSymbol())
                }
            }
            return rmbSymbol()
        }

        return rmbSymbol()
    }


}
