// Stand-in for androidx.core.content.ContextCompat under its shrunk name: the class whose static `a` is its lock object.
package h.i.c

/** ContextCompat (shrunk): [a] is the object its callers synchronise on. */
open class a_2 protected constructor() {
    companion object {
        @JvmField
        val a: Any = Any()
    }
}
