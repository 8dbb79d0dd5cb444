// Stand-in for androidx.lifecycle's coroutine support (lifecycleScope, repeatOnLifecycle, viewModelScope's
// main dispatcher): work runs on the main looper and stops with the lifecycle.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/** Runs blocks on the main looper; right away when already on it. */
object MainLooperDispatcher : CoroutineDispatcher() {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Looper.myLooper() != Looper.getMainLooper()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) block.run() else handler.post(block)
    }
}

/** The dispatcher main-thread scopes use: the app's Main when there is one, else the main looper. */
internal val mainDispatcher: CoroutineDispatcher by lazy {
    try {
        Dispatchers.Main.immediate.also { it.isDispatchNeeded(kotlin.coroutines.EmptyCoroutineContext) }
    } catch (e: Throwable) {
        MainLooperDispatcher
    }
}

private class LifecycleCoroutineScopeImpl(override val lifecycle: Lifecycle) : LifecycleCoroutineScope(),
    LifecycleEventObserver {
    override val coroutineContext: CoroutineContext = SupervisorJob() + mainDispatcher

    fun register() {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) coroutineContext.cancel()
        else lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}

private val scopes = java.util.WeakHashMap<Lifecycle, LifecycleCoroutineScope>()

/** The scope of this lifecycle, cancelled when it is destroyed. */
val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() = synchronized(scopes) {
        scopes.getOrPut(this) { LifecycleCoroutineScopeImpl(this).also { it.register() } }
    }

/** The scope of this owner's lifecycle. */
val k0_2.lifecycleScope: LifecycleCoroutineScope get() = lifecycle.coroutineScope

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs [block] each time the lifecycle reaches [state], cancelling it when the lifecycle falls below it,
 * until the lifecycle is destroyed.
 */
suspend fun Lifecycle.repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    require(state != Lifecycle.State.INITIALIZED) { "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state." }
    if (currentState == Lifecycle.State.DESTROYED) return
    coroutineScope {
        withContext(mainDispatcher) {
            if (currentState == Lifecycle.State.DESTROYED) return@withContext
            var job: Job? = null
            val parent = this
            suspendCancellableCoroutine<Unit> { cont ->
                val startEvent = Lifecycle.Event.upTo(state)
                val cancelEvent = Lifecycle.Event.downFrom(state)
                val observer = object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == startEvent && job == null) {
                            job = parent.launch { block() }
                        } else if (event == cancelEvent) {
                            job?.cancel(); job = null
                        }
                        if (event == Lifecycle.Event.ON_DESTROY && cont.isActive) {
                            removeObserver(this)
                            cont.resume(Unit)
                        }
                    }
                }
                addObserver(observer)
                cont.invokeOnCancellation { mainHandler.post { removeObserver(observer) } }
            }
            job?.cancel()
        }
    }
}

suspend fun k0_2.repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
    lifecycle.repeatOnLifecycle(state, block)

/** Flow operator: collects only while the lifecycle is at least [minActiveState]. */
fun <T> kotlinx.coroutines.flow.Flow<T>.flowWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED
): kotlinx.coroutines.flow.Flow<T> = kotlinx.coroutines.flow.callbackFlow {
    lifecycle.repeatOnLifecycle(minActiveState) {
        this@flowWithLifecycle.collect { send(it) }
    }
    close()
}
