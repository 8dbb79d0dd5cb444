// Stand-in for shrunk androidx.lifecycle names the code calls: f1_2 = the app-wide lifecycle's counts,
// b2_2.g = the Application extras key, e_2/j0_2/k_2 = lifecycle observers a view model may be, s1_2 = a saved-
// state handle provider, z0_2 = the observer-call logger, a2_2 = a lazily made view model.
package androidx.lifecycle

/** Keys of the creation extras. */
object b2_2 {
    @JvmField val g = ViewModelProvider.APPLICATION_KEY
}

/** A view model that can watch a lifecycle. */
interface e_2 : DefaultLifecycleObserver

/** A view model that can watch a lifecycle. */
interface j0_2 : DefaultLifecycleObserver

/** A view model that can watch a lifecycle. */
interface k_2 : DefaultLifecycleObserver

/** Restores the saved-state handles of an owner; [b] runs once the owner is created. */
interface s1_2 {
    fun b()
}

/** Logs the calls of generated observer adapters (nothing to log here). */
class z0_2

/** A view model made on first use. */
abstract class a2_2<T> : Lazy<T>

/**
 * The app-wide lifecycle's counts as its delayed pause/stop check reads them (shrunk ProcessLifecycleOwner): [a]
 * started and [b] resumed activities, [c] whether ON_PAUSE and [d] whether ON_STOP went out, [f] the lifecycle.
 */
open class f1_2 : LifecycleOwner {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = true
    @JvmField var d = true
    @JvmField val f = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = f
}

/** A source of a mediator live data (shrunk w0_2): a hands each value on to its observer. */
open class w0_2(private val observer: b1_2) : b1_2 {
    override fun a(value: Any?) = observer.a(value)
}
