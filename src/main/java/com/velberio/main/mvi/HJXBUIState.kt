/*
 * Bundles the list result and the page-level status into one immutable snapshot.
 */
package com.velberio.main.mvi

data class HJXBUIState(
    val listUIState: ListUIState,
    val statePageUiState: StatePageUiState
) {

    companion object {
        /**
         * The start state has no list result yet, while the page shows loading.
         */
        val initial = HJXBUIState(
            listUIState = ListUIState.Initial,
            statePageUiState = StatePageUiState.Loading,
        )
    }
}
