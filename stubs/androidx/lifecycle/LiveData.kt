// Stand-in for androidx.lifecycle's LiveData, MutableLiveData, MediatorLiveData, Observer and Transformations:
// values reach observers whose owner is started, on the main thread. Shrunk names: a1_2 = MutableLiveData
// of Any?, b1_2 = Observer (a = onChanged); LiveData.d/k/e = getValue/setValue/observe.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper

/** Shrunk name of [Observer]: [a] takes each value. */
interface b1_2 {
    fun a(value: Any?)
}

/** Takes the values of a [LiveData]. */
fun interface Observer<T> : b1_2 {
    fun onChanged(value: T)

    @Suppress("UNCHECKED_CAST")
    override fun a(value: Any?) = onChanged(value as T)
}

/** A value holder whose changes reach the observers of started owners. */
abstract class LiveData<T> {
    private val observers = LinkedHashMap<b1_2, ObserverWrapper>()
    private var data: Any? = NOT_SET
    @Volatile private var pending: Any? = NOT_SET
    private var version = START_VERSION
    private var activeCount = 0
    private var dispatching = false
    private var dispatchAgain = false

    constructor()
    constructor(value: T) { data = value; version = START_VERSION + 1 }

    private abstract inner class ObserverWrapper(val observer: b1_2) {
        var active = false
        var lastVersion = START_VERSION
        abstract fun shouldBeActive(): Boolean
        open fun isAttachedTo(owner: k0_2) = false
        open fun detach() {}

        fun activeStateChanged(newActive: Boolean) {
            if (newActive == active) return
            active = newActive
            changeActiveCounter(if (active) 1 else -1)
            if (active) dispatchingValue(this)
        }
    }

    private inner class LifecycleBoundObserver(val owner: k0_2, observer: b1_2) : ObserverWrapper(observer),
        LifecycleEventObserver {
        override fun shouldBeActive() = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            var state = owner.lifecycle.currentState
            if (state == Lifecycle.State.DESTROYED) { i(observer); return }
            var prev: Lifecycle.State? = null
            while (prev != state) {
                prev = state
                activeStateChanged(shouldBeActive())
                state = owner.lifecycle.currentState
            }
        }

        override fun isAttachedTo(owner: k0_2) = this.owner === owner
        override fun detach() = owner.lifecycle.removeObserver(this)
    }

    private inner class AlwaysActiveObserver(observer: b1_2) : ObserverWrapper(observer) {
        override fun shouldBeActive() = true
    }

    private fun changeActiveCounter(change: Int) {
        val before = activeCount
        activeCount += change
        if (before == 0 && activeCount > 0) onActive()
        else if (before > 0 && activeCount == 0) onInactive()
    }

    private fun considerNotify(wrapper: ObserverWrapper) {
        if (!wrapper.active) return
        if (!wrapper.shouldBeActive()) { wrapper.activeStateChanged(false); return }
        if (wrapper.lastVersion >= version) return
        wrapper.lastVersion = version
        wrapper.observer.a(data)
    }

    private fun dispatchingValue(initiator: ObserverWrapper?) {
        if (dispatching) { dispatchAgain = true; return }
        dispatching = true
        do {
            dispatchAgain = false
            if (initiator != null) considerNotify(initiator)
            else for (w in observers.values.toList()) {
                if (!observers.containsValue(w)) continue
                considerNotify(w)
                if (dispatchAgain) break
            }
        } while (dispatchAgain)
        dispatching = false
    }

    /** Observes while [owner] is started; stops when it is destroyed. */
    open fun e(owner: k0_2, observer: b1_2) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val wrapper = LifecycleBoundObserver(owner, observer)
        val existing = observers[observer]
        require(existing == null || existing.isAttachedTo(owner)) { "Cannot add the same observer with different lifecycles" }
        if (existing != null) return
        observers[observer] = wrapper
        owner.lifecycle.addObserver(wrapper)
    }

    open fun observe(owner: k0_2, observer: Observer<in T>) = e(owner, observer)

    open fun observe(owner: k0_2, observer: b1_2) = e(owner, observer)

    open fun observeForever(observer: Observer<in T>) = f(observer)

    /** Observes with no owner, until removed. */
    open fun f(observer: b1_2) {
        if (observers.containsKey(observer)) return
        val wrapper = AlwaysActiveObserver(observer)
        observers[observer] = wrapper
        wrapper.activeStateChanged(true)
    }

    open fun removeObserver(observer: Observer<in T>) = i(observer)

    open fun i(observer: b1_2) {
        val removed = observers.remove(observer) ?: return
        removed.detach()
        removed.activeStateChanged(false)
    }

    /** The current value; setting it tells the active observers. */
    /** The value, as a property (settable here; only MutableLiveData lets others call setValue). */
    var value: T?
        @JvmName("valueProperty") get() = getValue()
        @JvmName("valueProperty") set(value) = setValue(value)

    @Suppress("UNCHECKED_CAST")
    open fun getValue(): T? = if (data === NOT_SET) null else data as T

    protected open fun setValue(value: T?) {
        version++
        data = value
        dispatchingValue(null)
    }

    /** Hands the value to the main thread. */
    protected open fun postValue(value: T) {
        val post: Boolean
        synchronized(this) { post = pending === NOT_SET; pending = value }
        if (!post) return
        mainHandler.post {
            val next: Any?
            synchronized(this) { next = pending; pending = NOT_SET }
            @Suppress("UNCHECKED_CAST") this@LiveData.value = next as T
        }
    }

    open fun d(): Any? = getValue()

    open val isInitialized: Boolean get() = data !== NOT_SET

    open fun hasActiveObservers() = activeCount > 0

    protected open fun onActive() {}
    protected open fun onInactive() {}

    internal fun versionOf() = version

    companion object {
        internal const val START_VERSION = -1
        internal val NOT_SET = Any()
        internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}

/** A [LiveData] whose value anyone may set. */
open class MutableLiveData<T> : LiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    public override fun setValue(value: T?) = super.setValue(value)

    public override fun postValue(value: T) = super.postValue(value)

    @Suppress("UNCHECKED_CAST")
    open fun k(value: Any?) { this.value = value as T }

    @Suppress("UNCHECKED_CAST")
    open fun j(value: Any?) = postValue(value as T)
}

/** Shrunk name of a [MutableLiveData] of any value. */
open class a1_2 : MutableLiveData<Any?> {
    constructor() : super()
    constructor(value: Any?) : super(value)
}

/** A [LiveData] fed by other sources while it is active. */
open class MediatorLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    private inner class Source<S>(val live: LiveData<S>, val onChanged: Observer<in S>) : Observer<S> {
        var version = START_VERSION
        fun plug() = live.observeForever(this)
        fun unplug() = live.removeObserver(this)
        override fun onChanged(value: S) {
            if (version != live.versionOf()) { version = live.versionOf(); onChanged.onChanged(value) }
        }
    }

    private val sources = LinkedHashMap<LiveData<*>, Source<*>>()

    open fun <S> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        if (sources.containsKey(source)) return
        val s = Source(source, onChanged)
        sources[source] = s
        if (hasActiveObservers()) s.plug()
    }

    open fun <S> removeSource(toRemove: LiveData<S>) {
        sources.remove(toRemove)?.unplug()
    }

    override fun onActive() { sources.values.forEach { it.plug() } }
    override fun onInactive() { sources.values.forEach { it.unplug() } }
}

/** Each value of this, mapped. */
fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    if (isInitialized) @Suppress("UNCHECKED_CAST") result.value = transform(value as X)
    result.addSource(this) { result.value = transform(it) }
    return result
}

/** The values of the live data that each value of this maps to. */
fun <X, Y> LiveData<X>.switchMap(transform: (X) -> LiveData<Y>?): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    var current: LiveData<Y>? = null
    addSource(result, this, transform) { next ->
        if (current !== next) {
            current?.let { result.removeSource(it) }
            current = next
            next?.let { live -> result.addSource(live) { result.value = it } }
        }
    }
    return result
}

private fun <X, Y> addSource(result: MediatorLiveData<Y>, source: LiveData<X>, transform: (X) -> LiveData<Y>?,
                            swap: (LiveData<Y>?) -> Unit) {
    result.addSource(source) { swap(transform(it)) }
}

/** Values that differ from the one before. */
fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> {
    val result = MediatorLiveData<X>()
    var first = true
    result.addSource(this) {
        if (first || result.value != it) { first = false; result.value = it }
    }
    return result
}

/** Observes with a lambda. */
fun <T> LiveData<T>.observe(owner: k0_2, onChanged: (T) -> Unit): Observer<T> {
    val observer = Observer<T> { onChanged(it) }
    observe(owner, observer)
    return observer
}
