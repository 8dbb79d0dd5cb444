// Stand-in for CameraX's future helpers under the names the first commit uses: ChainedFuture (FutureChain.from) and
// FutureCallbackRunnable (the listener that hands a done future's outcome to a callback). Joined to Guava's futures.
package futures

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

/** Starts a chain of transforms on a future. */
object ChainedFuture {
    @JvmStatic fun from(future: ListenableFuture<*>): ListenableFuture<*> = future
}

/** Hands [future]'s outcome to [callback] once it is done. */
class FutureCallbackRunnable(
    private val kind: Int,
    private val future: ListenableFuture<*>,
    private val callback: FutureCallback<Any?>,
) : Runnable {
    override fun run() {
        val value = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}
