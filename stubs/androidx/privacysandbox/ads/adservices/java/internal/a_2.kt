// Stands in for the privacy sandbox's Deferred-to-future bridge under its shrunk name a_2: once the deferred is
// done it completes the future's completer with its value, its failure or a cancellation.
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.h_2
import kotlinx.coroutines.Deferred
import kotlin.coroutines.cancellation.CancellationException

/** Completes [completer] from [deferred]. */
class a_2(private val completer: h_2.a_2<Any>, private val deferred: Deferred<Any?>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.b(deferred.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
