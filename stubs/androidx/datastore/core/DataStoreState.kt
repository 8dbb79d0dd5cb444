// Stands in for DataStore's store internals under their shrunk names: s0_2 = a store whose state holder (h.a())
// tells whether it is finished (f1_2), and e closes it.
package androidx.datastore.core

/** The state of a finished store. */
class f1_2

/** A data store: its state [h]; e closes it. */
open class s0_2 {
    /** The store's state: a() reads it. */
    class State {
        @JvmField var value: Any? = null
        fun a(): Any? = value
    }

    @JvmField val h: State = State()

    /** Closes the store ([force]: without waiting for writes). */
    fun e(force: Boolean) { h.value = f1_2() }
}
