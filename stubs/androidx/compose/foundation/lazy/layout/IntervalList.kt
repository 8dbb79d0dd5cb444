// Stands in for Compose Foundation's lazy layout interval list (androidx.compose.foundation.lazy.layout
// IntervalList), under the shrunk member names the first commit's item providers call: a(size, value)
// appends an interval, b(index) finds the interval that holds an item index.
package androidx.compose.foundation.lazy.layout

/** The intervals of a lazy layout's content, in order; each covers [Interval.b] items from [Interval.a]. */
open class IntervalList {
    /** One interval: its first item index [a], its item count [b], its content [c]. */
    class Interval(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Any?)

    private val intervals = ArrayList<Interval>()

    /** Items in all. */
    val size: Int get() = intervals.lastOrNull()?.let { it.a + it.b } ?: 0

    /** Appends an interval of [count] items carrying [value]. */
    fun a(count: Int, value: Any?) {
        if (count > 0) intervals.add(Interval(size, count, value))
    }

    /** The interval that holds item [index]. */
    fun b(index: Int): Interval {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index, size $size")
        var low = 0
        var high = intervals.size - 1
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (intervals[mid].a <= index) low = mid else high = mid - 1
        }
        return intervals[low]
    }
}
