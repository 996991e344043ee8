/*
 * Collects a flow in the activity's lifecycleScope, passing each value to the callback until the
 * activity is destroyed and the scope is cancelled.
 */
package com.velladex.base.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 对生命周期的观察封装
 */
class LifeViewModelUtil<T> {

    fun bind(
        activity: AppCompatActivity,
        flow: Flow<T>,
        callback: (T) -> Unit
    ) {
        activity.lifecycleScope.launch {
            flow.collect { callback(it) }
        }
    }

}
