/*
 * Scheme checks on strings: each returns false for null or empty text, and otherwise true only if
 * the text starts with the scheme, case-sensitively.
 */
package com.velladex.base.util

import android.text.TextUtils
import java.util.regex.Pattern

object RegxUtil {
    /**
     * 是否为http协议
     */
    @JvmStatic
    fun isHttpUrl(text: String?): Boolean {
        if(TextUtils.isEmpty(text)){
            return false
        }else{
            val pattern = Pattern.compile("^http[s]?://")
            val matcher = pattern.matcher(text)
            return matcher.find()
        }
    }

    /**
     * 是否为intent协议
     */
    @JvmStatic
    fun isIntentScheme(text: String?): Boolean {
        if(TextUtils.isEmpty(text)){
            return false
        }else{
            val pattern = Pattern.compile("^intent://")
            val matcher = pattern.matcher(text)
            return matcher.find()
        }
    }

}
