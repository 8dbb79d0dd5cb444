// Stand-in for a future resolver under the shrunk name jobscheduling.a_2: kind 2 passes [future]'s outcome on to
// the completer, or fails it with a TimeoutException once [timeoutMillis] pass on [scheduler].
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import androidx.concurrent.futures.h_2
import androidx.concurrent.futures.i_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Bounds [future] by [timeoutMillis]. */
class a_2(
    private val future: ListenableFuture<Any?>,
    private val scheduler: ScheduledExecutorService,
    private val timeoutMillis: Long,
    private val kind: Int,
) : i_2<Any?> {
    override fun b(completer: h_2.a_2<Any?>): Any? {
        val timeout = scheduler.schedule(Runnable {
            completer.setException(TimeoutException("Future[$future] is not done within $timeoutMillis ms."))
        }, timeoutMillis, TimeUnit.MILLISECONDS)
        future.addListener(Runnable {
            timeout.cancel(true)
            try {
                completer.b(future.get())
            } catch (e: ExecutionException) {
                completer.setException(e.cause ?: e)
            } catch (e: CancellationException) {
                completer.setCancelled()
            }
        }, MoreExecutors.directExecutor())
        return "TimeoutFuture[$future]"
    }
}
