// Stand-in for kotlinx.coroutines' builders under their shrunk name, handing on to the real ones:
// o = launch (with the default-arguments mask; its job as an e2_2), u = withContext, q = runBlocking, b = Job(),
// c = SupervisorJob().
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Coroutine builders. */
object h0_2 {
    /** Launches block in scope; null context and start mean the defaults. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun o(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): e2_2 =
        ShrunkJobRef(scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit))

    /** Runs block in context and returns its result. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun u(context: CoroutineContext, block: Any): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)

    /** runBlocking: runs block on this thread to its end and returns its result. */
    @JvmStatic
    fun <T> q(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)

    @JvmStatic
    fun b(): CompletableJob = Job()

    @JvmStatic
    fun c(): CompletableJob = SupervisorJob()
}
