/*
 * Background job that shows the CoreFloatManager instance on the main thread, then destroys it
 * when WorkManager stops the work.
 */
package com.velladex.core.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velladex.core.ball.CoreFloatManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BJGProductPriceWorker(context: Context, params: WorkerParameters): Worker(context, params) {
    private val NOTIFICATION_ID = 1

    private val coreFloatManager by lazy {
        CoreFloatManager.getInstance(context)
    }

    override fun doWork(): Result {
        // doWork returns success at once, because the coroutine runs in GlobalScope and outlives
        // this call. The one-hour delay therefore does not hold the worker open.
        GlobalScope.launch(Dispatchers.Main) {
            coreFloatManager?.show()
            delay(60 * 60 * 1000)
        }
        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        // Uses a safe call because getInstance's result is treated as nullable.
        coreFloatManager?.destory()
    }

}
