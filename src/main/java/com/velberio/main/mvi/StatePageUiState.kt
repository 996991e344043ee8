/*
 * Page-level placeholder status: initial, loading, empty, network error, or hidden.
 */
package com.velberio.main.mvi

sealed interface StatePageUiState {
    /** 初始页面 */
    data object Initial : StatePageUiState

    /** 加载中 */
    data object Loading : StatePageUiState

    /** 空数据 */
    data object Empty : StatePageUiState

    /** 加载错误：Net Exception */
    data object NetException : StatePageUiState

    /** 不显示页面 */
    data object Hide : StatePageUiState

}
