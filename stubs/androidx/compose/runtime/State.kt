// Stands in for Compose's state, remember, effects and composition locals (androidx.compose.runtime).
// A state remembers the compositions that read it and invalidates them when written with a new value.
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** A value the composition reads. */
interface State<out T> {
    val value: T
}

/** A value the composition reads and writes. */
interface MutableState<T> : State<T> {
    override var value: T
    operator fun component1(): T
    operator fun component2(): (T) -> Unit
}

/** The snapshot state every `mutableStateOf` makes (shrunk name). */
interface n2_2<T> : MutableState<T>, f0_2, f4_2

/** A snapshot state object, as compiled callers tell states apart. */
interface f4_2

/** A state as some compiled callers read it, without its type. */
interface f0_2 {
    val value: Any?
}

interface IntState : State<Int> {
    val intValue: Int
}

/** An int state the composition reads and writes. */
interface MutableIntState : IntState, MutableState<Int> {
    override var intValue: Int
}

interface LongState : State<Long> {
    val longValue: Long
}

interface MutableLongState : LongState, MutableState<Long> {
    override var longValue: Long
}

interface FloatState : State<Float> {
    val floatValue: Float
}

interface MutableFloatState : FloatState, MutableState<Float> {
    override var floatValue: Float
}

/** Says when a written value counts as new. */
fun interface SnapshotMutationPolicy<T> {
    fun equivalent(a: T, b: T): Boolean
}

fun <T> structuralEqualityPolicy(): SnapshotMutationPolicy<T> = SnapshotMutationPolicy { a, b -> a == b }

/** A state value that tells the compositions that read it when it changes. */
open class SnapshotMutableStateImpl<T>(
    initial: T,
    val policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()
) : n2_2<T> {
    private val readers: MutableSet<Composition> = Collections.newSetFromMap(WeakHashMap())
    private var current: T = initial

    override var value: T
        get() {
            Composition.current?.let { readers += it.composition }
            return current
        }
        set(v) {
            if (policy.equivalent(current, v)) return
            current = v
            ArrayList(readers).forEach { it.invalidate() }
        }

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
    override fun toString() = "MutableState(value=$current)"
}

open class SnapshotMutableIntStateImpl(initial: Int) : SnapshotMutableStateImpl<Int>(initial), MutableIntState {
    override var intValue: Int
        get() = value
        set(v) {
            value = v
        }
}

class SnapshotMutableLongStateImpl(initial: Long) : SnapshotMutableStateImpl<Long>(initial), MutableLongState {
    override var longValue: Long
        get() = value
        set(v) {
            value = v
        }
}

class SnapshotMutableFloatStateImpl(initial: Float) : SnapshotMutableStateImpl<Float>(initial), MutableFloatState {
    override var floatValue: Float
        get() = value
        set(v) {
            value = v
        }
}

fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()): MutableState<T> =
    SnapshotMutableStateImpl(value, policy)

/** The int state under its shrunk name. */
class h2_2(value: Int) : SnapshotMutableIntStateImpl(value)

fun mutableIntStateOf(value: Int): MutableIntState = h2_2(value)
fun mutableLongStateOf(value: Long): MutableLongState = SnapshotMutableLongStateImpl(value)

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value
operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}
operator fun IntState.getValue(thisObj: Any?, property: KProperty<*>): Int = intValue
operator fun MutableIntState.setValue(thisObj: Any?, property: KProperty<*>, value: Int) {
    intValue = value
}
operator fun LongState.getValue(thisObj: Any?, property: KProperty<*>): Long = longValue
operator fun MutableLongState.setValue(thisObj: Any?, property: KProperty<*>, value: Long) {
    longValue = value
}
operator fun FloatState.getValue(thisObj: Any?, property: KProperty<*>): Float = floatValue
operator fun MutableFloatState.setValue(thisObj: Any?, property: KProperty<*>, value: Float) {
    floatValue = value
}

fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T> {
    override val value: T get() = calculation()
}

fun <T> Collection<T>.toMutableStateList(): androidx.compose.runtime.snapshots.SnapshotStateList<T> =
    androidx.compose.runtime.snapshots.SnapshotStateList<T>().also { it.addAll(this) }

// ---- remember

@Suppress("UNCHECKED_CAST")
inline fun <T> remember(calculation: () -> T): T {
    val c = currentComposer
    val v = c.g()
    if (v !== Composer.Empty) return v as T
    return calculation().also { c.O(it) }
}

@Suppress("UNCHECKED_CAST")
inline fun <T> remember(vararg keys: Any?, calculation: () -> T): T {
    val c = currentComposer
    val v = c.g()
    val stored = keys.toList()
    val k = c.g()
    if (v !== Composer.Empty && k == stored) return v as T
    val made = calculation()
    c.O(stored)
    rememberStore(c, made)
    return made
}

/** Puts [value] into the slot before the last one read (the value slot of a keyed [remember]). */
@PublishedApi
internal fun rememberStore(c: Composer, value: Any?) = c.storeBeforeLast(value)

fun <T> rememberUpdatedState(newValue: T): State<T> = remember { mutableStateOf(newValue) }.apply { value = newValue }

fun <T> rememberSaveable(vararg inputs: Any?, init: () -> T): T = remember(*inputs, calculation = init)

fun <T> rememberSaveable(vararg inputs: Any?, saver: androidx.compose.runtime.saveable.Saver<T, out Any>, init: () -> T): T =
    remember(*inputs, calculation = init)

// ---- effects

/** Runs main-thread work for effects and remembered coroutine scopes. */
internal object MainDispatcher : CoroutineDispatcher() {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}

private class LaunchedEffectImpl(private val task: suspend CoroutineScope.() -> Unit) : RememberObserver {
    private val scope = CoroutineScope(SupervisorJob() + MainDispatcher)
    private var job: Job? = null
    override fun onRemembered() {
        job = scope.launch(start = CoroutineStart.DEFAULT, block = task)
    }
    override fun onForgotten() = scope.cancel()
}

fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) {
    remember(*keys) { LaunchedEffectImpl(block) }
}

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(*arrayOf(key1), block = block)

fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) =
    LaunchedEffect(*arrayOf(key1, key2), block = block)

fun LaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit) =
    LaunchedEffect(*arrayOf(key1, key2, key3), block = block)

/** What a [DisposableEffect] hands back to be run when it leaves. */
interface DisposableEffectResult {
    fun dispose()
}

/** The scope a [DisposableEffect] runs in. */
class DisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult =
        object : DisposableEffectResult {
            override fun dispose() = onDisposeEffect()
        }
}

private class DisposableEffectImpl(private val effect: DisposableEffectScope.() -> DisposableEffectResult) : RememberObserver {
    private var result: DisposableEffectResult? = null
    override fun onRemembered() {
        result = DisposableEffectScope().effect()
    }
    override fun onForgotten() {
        result?.dispose()
        result = null
    }
}

fun DisposableEffect(vararg keys: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    remember(*keys) { DisposableEffectImpl(effect) }
}

fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) =
    DisposableEffect(*arrayOf(key1), effect = effect)

fun DisposableEffect(key1: Any?, key2: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) =
    DisposableEffect(*arrayOf(key1, key2), effect = effect)

private class ScopeHolder : RememberObserver {
    val scope = CoroutineScope(SupervisorJob() + MainDispatcher)
    override fun onRemembered() {}
    override fun onForgotten() = scope.cancel()
}

fun rememberCoroutineScope(getContext: () -> CoroutineContext = { EmptyCoroutineContext }): CoroutineScope =
    remember { ScopeHolder() }.scope

fun <T> produceState(initialValue: T, vararg keys: Any?, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> {
    val result = remember { mutableStateOf(initialValue) }
    LaunchedEffect(*keys) {
        val scope = this
        object : ProduceStateScope<T>, MutableState<T> by result, CoroutineScope by scope {}.producer()
    }
    return result
}

interface ProduceStateScope<T> : MutableState<T>, CoroutineScope

fun <T> StateFlow<T>.collectAsState(context: CoroutineContext = EmptyCoroutineContext): State<T> =
    collectAsState(value, context)

fun <T : R, R> Flow<T>.collectAsState(initial: R, context: CoroutineContext = EmptyCoroutineContext): State<R> {
    val flow = this
    return produceState(initial, flow, context) { flow.collect { value = it } }
}

fun <T> snapshotFlow(block: () -> T): Flow<T> = flow {
    while (true) {
        emit(block())
        kotlinx.coroutines.delay(SNAPSHOT_POLL_MILLIS)
    }
}.distinctUntilChanged()

private const val SNAPSHOT_POLL_MILLIS = 16L

fun <T> key(vararg keys: Any?, block: () -> T): T {
    val c = currentComposer
    c.startGroup(keys.toList())
    try {
        return block()
    } finally {
        c.endGroup()
    }
}

// ---- composition locals

/** A value handed down the composition; [current] reads the nearest one provided. */
abstract class CompositionLocal<T> internal constructor(private val defaultFactory: () -> T) {
    internal fun defaultValue(): T = defaultFactory()

    val current: T
        get() = Composition.current?.Z(this) ?: defaultFactory()
}

open class ProvidableCompositionLocal<T> internal constructor(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}

class ProvidedValue<T> internal constructor(val compositionLocal: CompositionLocal<T>, val value: T)

/** A local whose value rarely changes (shrunk name). */
class o4_2<T> internal constructor(defaultFactory: () -> T) : ProvidableCompositionLocal<T>(defaultFactory)

/** A local whose value may change (shrunk name). */
class a0_2<T> internal constructor(defaultFactory: () -> T) : ProvidableCompositionLocal<T>(defaultFactory)

fun <T> staticCompositionLocalOf(defaultFactory: () -> T): o4_2<T> = o4_2(defaultFactory)

fun <T> compositionLocalOf(
    policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy(),
    defaultFactory: () -> T
): a0_2<T> = a0_2(defaultFactory)

fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: () -> Unit) {
    currentComposer.provide(values, content)
}

fun CompositionLocalProvider(value: ProvidedValue<*>, content: () -> Unit) {
    currentComposer.provide(arrayOf(value), content)
}
