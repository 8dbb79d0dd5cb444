// Stand-in for androidx.lifecycle (Lifecycle, LifecycleOwner, observers, LifecycleRegistry): a lifecycle
// that moves through its states and tells its observers. Shrunk names: k0_2 = LifecycleOwner,
// Lifecycle.a/b/c = addObserver/currentState/removeObserver.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

/** Shrunk name of [LifecycleOwner]; the library's functions take this one. */
interface k0_2 {
    val lifecycle: Lifecycle
}

/** Something with a [Lifecycle]. */
interface LifecycleOwner : k0_2

/** Marker for anything that watches a lifecycle. */
interface LifecycleObserver

/** Told of every event of the lifecycle it watches. */
fun interface LifecycleEventObserver : LifecycleObserver {
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}

/** Told of each event through a method of its own. */
interface DefaultLifecycleObserver : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner) {}
    fun onStart(owner: LifecycleOwner) {}
    fun onResume(owner: LifecycleOwner) {}
    fun onPause(owner: LifecycleOwner) {}
    fun onStop(owner: LifecycleOwner) {}
    fun onDestroy(owner: LifecycleOwner) {}
}

/** Marks a method of a [LifecycleObserver] that is called on [value]. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OnLifecycleEvent(val value: Lifecycle.Event)

/** Marker of generated observer adapters. */
interface GeneratedAdapter

/** A lifecycle: a current state and the observers told when it changes. */
abstract class Lifecycle {
    enum class State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        fun isAtLeast(state: State): Boolean = compareTo(state) >= 0
    }

    enum class Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

        val targetState: State
            get() = when (this) {
                ON_CREATE, ON_STOP -> State.CREATED
                ON_START, ON_PAUSE -> State.STARTED
                ON_RESUME -> State.RESUMED
                ON_DESTROY -> State.DESTROYED
                ON_ANY -> throw IllegalArgumentException("$this has no target state")
            }

        companion object {
            @JvmStatic fun upFrom(state: State): Event? = when (state) {
                State.INITIALIZED -> ON_CREATE
                State.CREATED -> ON_START
                State.STARTED -> ON_RESUME
                else -> null
            }

            @JvmStatic fun upTo(state: State): Event? = when (state) {
                State.CREATED -> ON_CREATE
                State.STARTED -> ON_START
                State.RESUMED -> ON_RESUME
                else -> null
            }

            @JvmStatic fun downFrom(state: State): Event? = when (state) {
                State.CREATED -> ON_DESTROY
                State.STARTED -> ON_STOP
                State.RESUMED -> ON_PAUSE
                else -> null
            }

            @JvmStatic fun downTo(state: State): Event? = when (state) {
                State.DESTROYED -> ON_DESTROY
                State.CREATED -> ON_STOP
                State.STARTED -> ON_PAUSE
                else -> null
            }
        }
    }

    abstract fun addObserver(observer: LifecycleObserver)
    abstract fun removeObserver(observer: LifecycleObserver)
    abstract val currentState: State

    internal val stateFlow = MutableStateFlow(State.INITIALIZED)

    fun a(observer: LifecycleObserver) = addObserver(observer)
    fun b(): State = currentState
    fun c(observer: LifecycleObserver) = removeObserver(observer)
}

/** A [Lifecycle] whose owner moves it by events or by setting its state. */
open class LifecycleRegistry(provider: LifecycleOwner) : Lifecycle() {
    private val owner = java.lang.ref.WeakReference(provider)
    private val observers = LinkedHashMap<LifecycleObserver, ObserverWithState>()
    private var state = State.INITIALIZED
    private var moving = false

    override val currentState: State get() = state

    open fun setCurrentState(next: State) = moveTo(next)

    open fun handleLifecycleEvent(event: Lifecycle.Event) = moveTo(event.targetState)

    /** Shrunk [handleLifecycleEvent]. */
    fun f(event: Lifecycle.Event) = handleLifecycleEvent(event)

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        val initial = if (state == State.DESTROYED) State.DESTROYED else State.INITIALIZED
        val holder = ObserverWithState(observer, initial)
        observers[observer] = holder
        val lifecycleOwner = owner.get() ?: return
        while (holder.state < state && observers.containsKey(observer)) {
            val event = Event.upFrom(holder.state) ?: break
            holder.dispatch(lifecycleOwner, event)
        }
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    private fun moveTo(next: State) {
        if (state == next) return
        check(!(state == State.INITIALIZED && next == State.DESTROYED)) {
            "State must be at least CREATED to move to $next, but was $state"
        }
        state = next
        stateFlow.value = next
        if (moving) return
        moving = true
        sync()
        moving = false
        if (state == State.DESTROYED) observers.clear()
    }

    private fun sync() {
        val lifecycleOwner = owner.get() ?: return
        var changed = true
        while (changed) {
            changed = false
            for (holder in observers.values.toList().let { if (it.any { h -> h.state > state }) it.asReversed() else it }) {
                if (!observers.containsKey(holder.observer)) continue
                while (holder.state > state && observers.containsKey(holder.observer)) {
                    val event = Event.downFrom(holder.state) ?: break
                    holder.dispatch(lifecycleOwner, event); changed = true
                }
                while (holder.state < state && observers.containsKey(holder.observer)) {
                    val event = Event.upFrom(holder.state) ?: break
                    holder.dispatch(lifecycleOwner, event); changed = true
                }
            }
            if (observers.values.all { it.state == state }) break
        }
    }

    private class ObserverWithState(val observer: LifecycleObserver, var state: State) {
        fun dispatch(owner: LifecycleOwner, event: Event) {
            state = event.targetState
            when (observer) {
                is LifecycleEventObserver -> observer.onStateChanged(owner, event)
                is DefaultLifecycleObserver -> when (event) {
                    Event.ON_CREATE -> observer.onCreate(owner)
                    Event.ON_START -> observer.onStart(owner)
                    Event.ON_RESUME -> observer.onResume(owner)
                    Event.ON_PAUSE -> observer.onPause(owner)
                    Event.ON_STOP -> observer.onStop(owner)
                    Event.ON_DESTROY -> observer.onDestroy(owner)
                    Event.ON_ANY -> {}
                }
                else -> callAnnotated(owner, event)
            }
        }

        private fun callAnnotated(owner: LifecycleOwner, event: Event) {
            var type: Class<*>? = observer.javaClass
            while (type != null && type != Any::class.java) {
                for (m in type.declaredMethods) {
                    val a = m.getAnnotation(OnLifecycleEvent::class.java) ?: continue
                    if (a.value != event && a.value != Event.ON_ANY) continue
                    m.isAccessible = true
                    when (m.parameterCount) {
                        0 -> m.invoke(observer)
                        1 -> m.invoke(observer, owner)
                        else -> m.invoke(observer, owner, event)
                    }
                }
                type = type.superclass
            }
        }
    }

    companion object {
    }
}

/** Coroutine scope tied to a lifecycle: cancelled when it is destroyed. */
abstract class LifecycleCoroutineScope : CoroutineScope {
    abstract val lifecycle: Lifecycle

}
