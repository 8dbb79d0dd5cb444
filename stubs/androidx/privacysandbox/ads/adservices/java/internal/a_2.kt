// Stand-in for the ad services Java adapter's completion handler under its shrunk name a_2: when the deferred
// completes, the future's completer gets its value, its cancellation, or its failure (Deferred.asListenableFuture).
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.h_2
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

/** Completes [completer] from [deferred]. */
class a_2(private val completer: h_2.a_2<Any?>, private val deferred: Deferred<*>) : (Throwable?) -> Unit {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.b(deferred.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
