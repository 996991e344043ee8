/*
 * Schedules a delayed prompt: when the float window permission is missing, a main-thread coroutine
 * waits six seconds and then posts true to showFunctionDialogLiveData. Only the latest pending job
 * is tracked, and onCleared cancels it.
 */
package com.velberio.main.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velladex.base.util.permission.FloatWindowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    val showFunctionDialogLiveData:MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val refreshLoadingFinishedLiveData:MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private var checkFunctionDialogJob:Job? = null

    fun checkFunctionDialog(context: Context) {
        if(!FloatWindowManager.getInstance().checkPermission(context)){
            // Cancelling first makes repeated calls restart the six-second wait instead of
            // stacking several posts.
            checkFunctionDialogJob?.cancel()
            checkFunctionDialogJob  = GlobalScope.launch(Dispatchers.Main){
                delay(6000L)
                showFunctionDialogLiveData.value = true
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        checkFunctionDialogJob?.cancel()
    }

}
