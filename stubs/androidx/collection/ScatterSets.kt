// Stands in for androidx.collection's mutable scatter set (shrunk l1_2: a() makes one, d adds) and mutable object
// int map (shrunk l0_2: a value's count per key), on Java's collections.
package androidx.collection

/** A mutable set. */
open class l1_2 {
    @JvmField val elements: LinkedHashSet<Any?> = LinkedHashSet()

    /** Adds [element]; true when it was new. */
    fun d(element: Any?): Boolean = elements.add(element)

    companion object {
        @JvmStatic
        fun a(): l1_2 = l1_2()
    }
}

/** A mutable map from objects to ints. */
open class l0_2(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    @JvmField val values: LinkedHashMap<Any?, Int> = LinkedHashMap()
}
