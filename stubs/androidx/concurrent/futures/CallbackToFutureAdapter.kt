// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter: a future that a callback completes through
// its Completer. Shrunk names: h_2 = the adapter (a = getFuture), h_2.a_2 = Completer (b = set), i_2 = Resolver
// (b = attachCompleter), k_2 = the future.
package androidx.concurrent.futures

import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture

/** The future a [h_2.a_2] completes. */
class k_2<T> internal constructor() : AbstractFuture<T>() {
    internal var tag: Any? = null
    public override fun set(value: T?): Boolean = super.set(value)
    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
    override fun toString() = "CallbackToFutureAdapter(" + tag + ")"
}

/** Shrunk name of [CallbackToFutureAdapter.Resolver]. */
interface i_2<T> {
    /** Keeps [completer] to complete later; returns a tag for the future's description. */
    fun b(completer: h_2.a_2<T>): Any?
}

/** Shrunk name of [CallbackToFutureAdapter]. */
open class h_2 {
    /** Shrunk name of the completer. */
    open class a_2<T> internal constructor(internal val future: k_2<T>) {
        fun b(value: T?): Boolean = future.set(value)
        fun set(value: T?): Boolean = b(value)
        fun setException(t: Throwable): Boolean = future.setException(t)
        fun d(t: Throwable): Boolean = setException(t)
        fun setCancelled(): Boolean = future.cancel(true)
        /** Runs [runnable] on [executor] if the future is cancelled. */
        fun a(runnable: Runnable, executor: java.util.concurrent.Executor) = addCancellationListener(runnable, executor)
        fun addCancellationListener(runnable: Runnable, executor: java.util.concurrent.Executor) =
            future.addListener({ if (future.isCancelled) runnable.run() }, executor)
    }

    companion object {
        /** A future completed through the completer [resolver] is given. */
        @JvmStatic fun <T> a(resolver: i_2<T>): ListenableFuture<T> {
            val future = k_2<T>()
            val completer = CallbackToFutureAdapter.Completer(future)
            try {
                future.tag = resolver.b(completer)
            } catch (e: Exception) {
                future.setException(e)
            }
            return future
        }
    }
}

/** Makes futures that callbacks complete. */
object CallbackToFutureAdapter {
    /** Completes the future. */
    class Completer<T> internal constructor(future: k_2<T>) : h_2.a_2<T>(future)

    /** Takes the completer. */
    fun interface Resolver<T> : i_2<T> {
        fun attachCompleter(completer: Completer<T>): Any?

        @Suppress("UNCHECKED_CAST")
        override fun b(completer: h_2.a_2<T>): Any? =
            attachCompleter(completer as? Completer<T> ?: Completer(completer.future))
    }

    @JvmStatic fun <T> getFuture(resolver: Resolver<T>): ListenableFuture<T> = h_2.a(resolver)
}
