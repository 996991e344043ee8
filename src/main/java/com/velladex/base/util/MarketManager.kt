package com.velladex.base.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils

/**
 * 跳转应用市场 替代包名的对应的应用市场packageName
 */
object MarketManager {
    private const val TAG = "MarketManager"

    fun startMarket(context: Context, pkgName: String) {
        try {
            var brand = Build.BRAND
            var lowerCase = brand.lowercase()
            LogUtil.d(TAG, "lowerCase=$lowerCase")
            var marketCore = ""
            var marketPackageName = ""
            // Matches the lowercased Build.BRAND exactly: three cases share one scheme and store
            // choice, two share another scheme but set different store packages, and one has its
            // own.
            when (lowerCase) {
                "oneplus" -> {
                    marketCore = "oppomarket://details?packagename="
                    // From Android 10 (API 29, Q) one store package is targeted, and below it the
                    // other.
                    marketPackageName =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "com.heytap.market" else "com.oppo.market"
                }

                "oppo" -> {
                    marketCore = "oppomarket://details?packagename="
                    marketPackageName =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "com.heytap.market" else "com.oppo.market"
                }

                "realme" -> {
                    marketCore = "oppomarket://details?packagename="
                    marketPackageName =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "com.heytap.market" else "com.oppo.market"
                }

                "huawei" -> {
                    marketCore = "appmarket://details?id="
                    marketPackageName = "com.huawei.appmarket"
                }

                "honor" -> {
                    marketCore = "appmarket://details?id="
                    marketPackageName = "com.hihonor.appmarket"
                }

                "vivo" -> {
                    marketCore = "vivoMarket://details?id="
                    marketPackageName = "com.bbk.appstore"
                }
            }

            var marketKey = if (TextUtils.isEmpty(marketCore)) {
                "market://details?id="
            } else {
                marketCore
            }
            var uri = Uri.parse(marketKey + pkgName)
            LogUtil.d(TAG, uri.toString())
            var intent = Intent(Intent.ACTION_VIEW, uri)
            // setPackage limits the intent to that store app; if that app is absent, startActivity
            // throws and the catch below falls back to openOfDefault.
            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName)
            }
            // Needed because context may be a non-activity context, which cannot start activities
            // without a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                if (RegxUtil.isHttpUrl(uri.toString())) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    } else {
                        LogUtil.d(TAG, "无法打开应用商店,缺失resolveActivity判断")
                        openOfDefault(context, pkgName)
                    }
                } else {
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                openOfDefault(context, pkgName)
            }

        } catch (e: Exception) {
            LogUtil.d(TAG, "手机内无应用商店")
        }
    }

    private fun openOfDefault(context: Context, pkgName: String) {
        try {
            var defaultUri = Uri.parse("market://details?id=" + pkgName)
            var defaultIntent = Intent(Intent.ACTION_VIEW, defaultUri)
            defaultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(defaultIntent)
        } catch (e: Exception) {
            // 打开失败时忽略
        }
    }
}
