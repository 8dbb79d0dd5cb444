// Stand-in for androidx.activity's back handling (OnBackPressedCallback, OnBackPressedDispatcher): a back press
// goes to the last enabled callback, else to the activity's own fallback. Shrunk names: x_2 = the callback
// (a = enabled, b = handleOnBackPressed), e0_2 = the dispatcher (d = onBackPressed, a = addCallback), c_2 =
// BackEventCompat.
package androidx.activity

import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.k0_2

/** A back gesture's progress. */
open class c_2(
    @JvmField val a: Float,
    @JvmField val b: Float,
    @JvmField val c: Float,
    @JvmField val d: Int
) {
    val touchX get() = a
    val touchY get() = b
    val progress get() = c
    val swipeEdge get() = d
}

/** A back gesture's progress. */
class BackEventCompat(touchX: Float, touchY: Float, progress: Float, swipeEdge: Int) : c_2(touchX, touchY, progress, swipeEdge)

/** Shrunk name of [OnBackPressedCallback]. */
abstract class x_2(enabled: Boolean) {
    @JvmField var a: Boolean = enabled
    internal val cancellables = mutableListOf<() -> Unit>()
    @JvmField var c: Function0<Unit>? = null

    var isEnabled: Boolean
        @JvmName("isEnabledProperty") get() = a
        @JvmName("isEnabledProperty") set(value) = setEnabled(value)

    fun isEnabled(): Boolean = a
    fun setEnabled(value: Boolean) { a = value; c?.invoke() }

    /** Back was pressed. */
    abstract fun b()

    /** The gesture was cancelled. */
    open fun a() {}

    /** The gesture moved on. */
    open fun c(backEvent: c_2) {}

    /** The gesture started. */
    open fun d(backEvent: c_2) {}

    /** Removes this from every dispatcher it was added to. */
    fun remove() = e()

    open fun e() { cancellables.toList().forEach { it() } }
}

/** Takes back presses while enabled. */
abstract class OnBackPressedCallback(enabled: Boolean) : x_2(enabled) {
    abstract fun handleOnBackPressed()
    open fun handleOnBackStarted(backEvent: BackEventCompat) {}
    open fun handleOnBackProgressed(backEvent: BackEventCompat) {}
    open fun handleOnBackCancelled() {}

    override fun b() = handleOnBackPressed()
    override fun a() = handleOnBackCancelled()
    override fun c(backEvent: c_2) = handleOnBackProgressed(backEvent.asCompat())
    override fun d(backEvent: c_2) = handleOnBackStarted(backEvent.asCompat())

    private fun c_2.asCompat() = this as? BackEventCompat ?: BackEventCompat(a, b, c, d)
}

/** Shrunk name of [OnBackPressedDispatcher]. */
open class e0_2(private val fallback: Runnable?) {
    private val callbacks = ArrayDeque<x_2>()
    private var inProgress: x_2? = null

    /** The platform dispatcher the activity hands in. */
    @JvmField var e: OnBackInvokedDispatcher? = null

    /** Whether any callback is enabled. */
    @JvmField var g = false

    fun updateEnabledCallbacks() {
        g = callbacks.any { it.a }
    }

    /** Notes whether callbacks are enabled (for the platform dispatcher). */
    open fun e(enabled: Boolean) { g = enabled }

    /** Adds [callback]: an [OnBackPressedCallback], or a compiled callback on its shrunk base [x_2]. */
    fun addCallback(callback: x_2) = b(callback)

    fun addCallback(owner: LifecycleOwner, callback: x_2) = a(owner, callback)

    /** Adds [callback] for good. */
    open fun b(callback: x_2) {
        callbacks.addLast(callback)
        callback.cancellables.add { callbacks.remove(callback); updateEnabledCallbacks() }
        callback.c = { updateEnabledCallbacks() }
        updateEnabledCallbacks()
    }

    /** Adds [callback] while [owner] is started; removes it when the owner is destroyed. */
    open fun a(owner: k0_2, callback: x_2) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        var added: (() -> Unit)? = null
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> if (added == null) {
                        callbacks.addLast(callback)
                        added = { callbacks.remove(callback); updateEnabledCallbacks() }
                        updateEnabledCallbacks()
                    }
                    Lifecycle.Event.ON_STOP -> { added?.invoke(); added = null }
                    Lifecycle.Event.ON_DESTROY -> { lifecycle.removeObserver(this); added?.invoke(); added = null }
                    else -> {}
                }
            }
        }
        lifecycle.addObserver(observer)
        callback.cancellables.add { lifecycle.removeObserver(observer); added?.invoke(); added = null }
        callback.c = { updateEnabledCallbacks() }
    }

    fun hasEnabledCallbacks(): Boolean = callbacks.any { it.a }

    /** Hands a back press to the last enabled callback, else to the fallback. */
    open fun d() {
        val callback = inProgress ?: callbacks.lastOrNull { it.a }
        inProgress = null
        if (callback != null) callback.b() else fallback?.run()
    }

    fun onBackPressed() = d()

}

/** Sends back presses to callbacks. */
open class OnBackPressedDispatcher @JvmOverloads constructor(fallbackOnBackPressed: Runnable? = null) : e0_2(fallbackOnBackPressed)

/** Adds a callback made from [onBackPressed]. */
fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed()
    }
    if (owner != null) addCallback(owner, callback) else addCallback(callback)
    return callback
}

/** Something that owns an [OnBackPressedDispatcher]. */
interface OnBackPressedDispatcherOwner : l0_2

/** The dispatcher owner set on a view or its parents (q0_2 reads one view's). */
fun android.view.View.findViewTreeOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
    var v: android.view.View? = this
    while (v != null) {
        q0_2.invoke(v)?.let { return it }
        v = v.parent as? android.view.View
    }
    return null
}

fun android.view.View.setViewTreeOnBackPressedDispatcherOwner(owner: OnBackPressedDispatcherOwner) =
    setTag(com.telneto.bread.R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
