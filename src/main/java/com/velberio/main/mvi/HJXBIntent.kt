/*
 * User and lifecycle actions for the screen: initial load, refresh, next page, and retry after a
 * network error.
 */
package com.velberio.main.mvi

sealed interface HJXBIntent {
    data object Init : HJXBIntent
    data object Refresh : HJXBIntent
    data object LoadMore : HJXBIntent

    data class NetErrorClickRefresh(
        val isInit: Boolean = false
    ) :  HJXBIntent
}
