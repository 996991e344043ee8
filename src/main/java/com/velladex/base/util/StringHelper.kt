/*
 * Rewrites text using a JSON map of regex keys to replacement values, read from ConfigManager or
 * else from the j2f.json asset.
 */
package com.velladex.base.util

import android.content.Context
import android.text.TextUtils
import com.velladex.base.common.ConfigManager
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.json.JSONObject

object StringHelper {
	private val TAG = "StringHelper"

	fun j2f(context:Context,text:String?):String?{
		if(!TextUtils.isEmpty(text)){
			//支持动态配置
			var jsonContent = ConfigManager.shared().configString(ConfigManager.Config.J2FJson)
			if (TextUtils.isEmpty(jsonContent)) {
				jsonContent = AssetManager.loadJ2FFromAssets(context)
			}
			val nonNullText = text!!
			try {
				var jsonObject = JSONObject(jsonContent)
				var pattern:Pattern
				var matcher:Matcher
				var reg = nonNullText
				var keys = jsonObject.keys()
				while (keys.hasNext()){
					var key = keys.next()
					pattern = Pattern.compile(key)
					matcher = pattern.matcher(reg)
					// Each key's first match is replaced at every literal occurrence, and later
					// keys see the result: key a+ with value b turns aa-a into b-a.
					if (matcher.find()) {
						//如果匹配到了 字符 会替换所有的目标
						var group = matcher.group()
						//find对应的json
						var value = jsonObject.optString(key,"")
						reg = reg.replace(group,value)
					}
				}
				return reg
			}catch (e:Exception){
				return text
			}

		}
		return text
	}

}
