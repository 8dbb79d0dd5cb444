// Stand-in for the instrument SDK's delayed executor (DelayedExecutor), which the first commit does not hold: runs a
// task on the main thread after a delay.
package com.lanvotro.instrument.internal

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread after a delay. */
open class DelayedExecutor(private val handler: Handler = Handler(Looper.getMainLooper())) {
    /** Runs [task] after [delayMs] milliseconds. */
    fun postDelayed(task: Runnable, delayMs: Int) {
        handler.postDelayed(task, delayMs.toLong())
    }
}
