// Stand-in for Crashlytics' internal Utils under its shrunk member names (e = callTask; b = the compiled
// continuation that releases a waiting thread).
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/** Task helpers. */
object Utils {
    @JvmStatic
    fun b(latch: java.util.concurrent.CountDownLatch, task: com.google.android.gms.tasks.Task<*>?): Any? {
        latch.countDown()
        return null
    }

    /** Runs [callable] on [executor] and completes [source] with its result or its exception. */
    @JvmStatic
    fun <T> e(callable: Callable<T>, executor: Executor, source: TaskCompletionSource<T>) {
        executor.execute {
            try {
                source.trySetResult(callable.call())
            } catch (e: Exception) {
                source.trySetException(e)
            }
        }
    }
}
