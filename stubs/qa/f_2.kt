// Stand-in for a queued Adobe hit under the shrunk name qa.f_2: b = the event it was made for. Compiled lazy lists
// name their key-index map by the same shrunk name: as one, it holds the items' keys (f = the key at an index,
// d = the index of a key).
package qa

/** A queued hit, or a lazy list's key-index map. */
open class f_2(@JvmField val b: Any? = null) {
    @JvmField val keys: MutableList<Any?> = ArrayList()

    /** A lazy list's key-index map over the items in [range] of [content]. */
    constructor(range: IntRange, content: androidx.compose.foundation.lazy.j_2) : this(null) {
        for (index in 0 until minOf(range.last + 1, content.f().b)) keys.add(if (index >= range.first) content.g(index) else null)
    }

    /** The key of the item at [index], or null when the map has none. */
    fun f(index: Int): Any? = keys.getOrNull(index)

    /** The index of the item with [key], or -1. */
    fun d(key: Any): Int = keys.indexOf(key)
}
