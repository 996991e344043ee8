/*
 * Persists debug switches as booleans in a dedicated MMKV store, and each read defaults to false
 * when unset. isNetNeedProxy combines the proxy switch with the debug switch, so it is true only
 * when both are on.
 */
package com.velladex.base.debug

import com.tencent.mmkv.MMKV

object DebugManager {

    private const val KEY_OPEN_DEBUG = "open_debug"

    /**
     * Opened lazily on first use, so MMKV must already be initialized by then.
     */
    private val mmkv: MMKV by lazy { MMKV.mmkvWithID("com.velladex.debug") }

    fun isOpenDebug() = mmkv.decodeBool(KEY_OPEN_DEBUG, false)

    fun toggleOpenDebug(open: Boolean) {
        mmkv.encode(KEY_OPEN_DEBUG, open)
    }

    private const val KEY_OPEN_TEST_OF_ZL = "open_test_of_zl"

    fun isOpenTestOfZL() = mmkv.decodeBool(KEY_OPEN_TEST_OF_ZL, false)

    fun toggleOpenTestOfZL(open: Boolean) {
        mmkv.encode(KEY_OPEN_TEST_OF_ZL, open)
    }

    /**
     * 是否走代理网络
     */
    private const val KEY_OPEN_TEST_NET_OF_PROXY = "open_test_net_of_proxy"

    fun isOpenTestNetOfProxy() = mmkv.decodeBool(KEY_OPEN_TEST_NET_OF_PROXY, false)

    fun toggleOpenTestNetOfProxy(open: Boolean) {
        mmkv.encode(KEY_OPEN_TEST_NET_OF_PROXY, open)
    }

    // 是否走代理网络
    fun isNetNeedProxy() = isOpenDebug() && isOpenTestNetOfProxy()

}
