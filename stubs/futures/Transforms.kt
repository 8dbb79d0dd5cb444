// Stand-in for Guava-style future helpers under the names the first commit uses: AsyncTransform (a function from
// a value to a future) and CompletedFuture.nullFuture (a future already done with null).
package futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Turns [I] into a future of [O]. */
interface AsyncTransform<I, O> {
    fun apply(input: I): ListenableFuture<O>
}

/** Futures that are already done. */
object CompletedFuture {
    @JvmField val nullFuture: ListenableFuture<Any?> = Futures.immediateFuture(null)
}
