// Stands in for Compose Foundation's bring-into-view pieces under their shrunk names: s_2 = one pending request
// (a its bounds, b the caller waiting for it), p_2 = the spec the scroll follows, x_2 = the unplaced size (a),
// RequestQueue = the node's queue of pending requests (a its vector: c the count, a the items, k removes one).
package androidx.compose.foundation.gestures

import kotlin.coroutines.Continuation

/** A pending bring-into-view request: [a] gives its bounds, [b] resumes its caller. */
class s_2(@JvmField val a: Function0<Any?>, @JvmField val b: Continuation<Unit>)

/** The spec a bring-into-view scroll follows. */
open class p_2

/** The size of a node not placed yet. */
object x_2 {
    @JvmField val a: Long = 0L
}

/** A node's pending bring-into-view requests, oldest first. */
class RequestQueue {
    /** The requests' vector: [c] the count, [a] the items, [k] removes the one at an index. */
    class Vector {
        @JvmField var a: Array<Any?> = arrayOfNulls(16)
        @JvmField var c: Int = 0

        fun add(item: Any?) {
            if (c == a.size) a = a.copyOf(c * 2)
            a[c++] = item
        }

        fun k(index: Int): Any? {
            val item = a[index]
            System.arraycopy(a, index + 1, a, index, c - index - 1)
            a[--c] = null
            return item
        }
    }

    @JvmField val a = Vector()
}
