/*
 * Relays relogin events process-wide through two state flows on a lazily created singleton, so
 * senders and collectors share one instance. Collectors see only read-only views.
 */
package com.velladex.base.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velladex.base.net.http.response.ReLoginException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 项目应用配置/全局通讯ViewModel
 */
class AppConfigViewModel : ViewModel() {
    companion object {
        // 延迟加载的单例实例
        val instance: AppConfigViewModel by lazy { AppConfigViewModel() }
    }

    // 发送重新登录异常
    private val _reloginExceptionFlow = MutableStateFlow<ReLoginException?>(null)
    /**
     * Each read wraps the same backing flow as read-only; as a StateFlow, a new collector gets the
     * latest value first, starting from null.
     */
    val reloginExceptionFlow: Flow<ReLoginException?>
        get() = _reloginExceptionFlow.asStateFlow()

    // 发送重新登录是否成功
    private val _reloginSuccessFlow = MutableStateFlow<Boolean?>(null)
    val reloginSuccessFlow: Flow<Boolean?>
        get() = _reloginSuccessFlow.asStateFlow()


    /**
     * MutableStateFlow drops an emit equal to the current value, so sending the same exception
     * twice notifies collectors once.
     */
    fun sendReloginException(reLoginException: ReLoginException?) {
        viewModelScope.launch {
            _reloginExceptionFlow.emit(reLoginException)
        }
    }

    fun sendReloginStateSuccess(success: Boolean?) {
        viewModelScope.launch {
            _reloginSuccessFlow.emit(success)
        }
    }
}
