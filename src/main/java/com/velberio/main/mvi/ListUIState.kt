/*
 * Outcome of a product list request, marked as first page or later, holding either the response
 * data, which may be null, or the exception.
 */
package com.velberio.main.mvi

import com.velberio.main.vm.HJXBViewModel

sealed interface ListUIState {
    data object Initial: ListUIState
    /**
     * Because time is part of data class equality, two results with otherwise equal fields still
     * compare unequal when their times differ.
     */
    data class ProductListGetDone(
        val isFirstPage: Boolean,
        val list: HJXBViewModel.HotAlertResponse.HotAlertData?,
        val time: Long
    ) : ListUIState

    data class ProductListGetFailed(
        val isFirstPage: Boolean,
        val exception: Exception,
        val time: Long
    ) : ListUIState
}
