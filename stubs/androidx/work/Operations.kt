// Stand-in for androidx.work's operation pieces under their shrunk names: f_2 = the tracer that wraps a
// traced section, l0_2 = Operation.State (a success, b in progress, or a failure with its cause),
// m0_2 = the Operation an enqueue-style call hands back.
package androidx.work

/** Runs a block inside a named section; nothing is recorded. */
open class f_2 {
    open fun <T> trace(label: String, block: () -> T): T = block()
}

/** The state of an operation: [a] success, [b] in progress, or a failure holding [cause]. */
open class l0_2(@JvmField val cause: Throwable? = null) {
    companion object {
        @JvmField val a = l0_2()
        @JvmField val b = l0_2()
    }
}

/** An operation handed back to the caller: its state as it moves, and the future of its result. */
class m0_2(val state: androidx.lifecycle.LiveData<Any?>, val result: com.google.common.util.concurrent.ListenableFuture<Any?>) : Operation

/** Runs each task at once, on the caller's thread. */
enum class s_2 : java.util.concurrent.Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}

/**
 * The coroutine body of a future-returning work call: runs [block] and completes [completer] with its result,
 * its failure, or a cancel.
 */
class a0_2(
    private val block: Function2<*, *, *>,
    private val completer: androidx.concurrent.futures.h_2.a_2<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            @Suppress("UNCHECKED_CAST")
            completer.b((block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(scope))
        } catch (e: kotlinx.coroutines.CancellationException) {
            completer.setCancelled()
        } catch (t: Throwable) {
            completer.setException(t)
        }
    }
}
