// Stand-in for a shrunk adapter library's static tables (wl.h_2.q: the built-in adapter factory of each
// type) and the holder (wl.q_2) made for its side effects.
package wl

/** Built-in adapter factories, by type. */
object h_2 {
    @JvmField val q: MutableMap<Class<*>, Any?> = HashMap()
}

/** Holds [a]. */
class q_2(@JvmField val a: Any?)
