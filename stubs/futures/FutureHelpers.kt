// Stand-in for CameraX's future helper under the name the first commit uses: ChainedFuture (FutureChain.from). Joined
// to Guava's futures.
package futures

import com.google.common.util.concurrent.ListenableFuture

/** Starts a chain of transforms on a future. */
object ChainedFuture {
    @JvmStatic fun from(future: ListenableFuture<*>): ListenableFuture<*> = future
}
