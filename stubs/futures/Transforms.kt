// Stand-in for a Guava-style future helper under the name the first commit uses: CompletedFuture.nullFuture (a
// future already done with null).
package futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Futures that are already done. */
object CompletedFuture {
    @JvmField val nullFuture: ListenableFuture<Any?> = Futures.immediateFuture(null)
}
