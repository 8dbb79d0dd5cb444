// Stand-in for CameraX's future helpers under the names the first commit uses: FutureUtils (Futures), FailedFuture
// (an immediately failed future), ChainedFuture (FutureChain.from) and FutureCallbackRunnable (the listener that hands
// a done future's outcome to a callback). Joined to Guava's futures.
package futures

import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/** Future helpers. */
object FutureUtils {
    /** [future] as seen by a caller: a cancel of the wrapper does not cancel it. */
    @JvmStatic fun <T> wrap(future: ListenableFuture<T>): ListenableFuture<T> = Futures.nonCancellationPropagating(future)

    /** A future done with [value]. */
    @JvmStatic fun <T> immediate(value: T): ListenableFuture<T> = Futures.immediateFuture(value)

    /** [input]'s value mapped through [transform], run on [executor]. */
    @JvmStatic
    fun transformAsync(input: ListenableFuture<*>, transform: AsyncFunction<Any?, Any?>, executor: Executor): ListenableFuture<Any?> {
        @Suppress("UNCHECKED_CAST")
        return Futures.transformAsync(input as ListenableFuture<Any?>, transform, executor)
    }
}

/** A future that failed with [cause]. */
class FailedFuture(cause: Throwable) : AbstractFuture<Any?>() {
    init {
        setException(cause)
    }
}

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
