// Stand-in for an Adobe SDK service that swaps in a pending state under its lock, under the shrunk package u6:
// i_2 = the service (b the lock, c its state, d a pending value, a its listener told of the change), h_2 = a state.
package u6

/** A service state. */
open class h_2

/** A service with a state. */
open class i_2(@JvmField val a: Listener) {
    /** Told when the state changes. */
    fun interface Listener { fun a() }

    @JvmField val b = Any()
    @JvmField var c: h_2? = null
    @JvmField var d: Any? = null
}
