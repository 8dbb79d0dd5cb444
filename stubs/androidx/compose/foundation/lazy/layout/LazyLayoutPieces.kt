// Stand-in for Compose lazy-layout pieces under shrunk names that a holder (q2_2) is made with: the item
// content owner (w0_2) and the prefetch target (t2_2). Nothing is measured or composed.
package androidx.compose.foundation.lazy.layout

/** The lazy layout's item content owner. */
open class w0_2

/** The lazy layout's prefetch target. */
open class t2_2

/** A measured lazy item (shrunk p2_2): its placeables [e] and, by index, each one's packed size (e(index)). */
open class p2_2(private val sizes: LongArray = LongArray(0)) {
    /** The item's placeables: a() is their number. */
    class Placeables(private val count: Int) { fun a(): Int = count }

    @JvmField val e: Placeables? = Placeables(sizes.size)

    /** The packed width (high 32 bits) and height (low 32 bits) of the placeable at [index]. */
    fun e(index: Int): Long = sizes[index]
}

/** A pinnable lazy item (shrunk j1_2): [f] is set once it is released. */
open class j1_2 {
    @JvmField var f: Boolean = false
}

/** A lazy layout's prefetch handle holder (shrunk v0_2): [d] is the pending request, cleared on dispose. */
open class v0_2 {
    @JvmField var d: Any? = null
}

/** A lazy item's keep-alive holder (shrunk p1_2): [c] is the entry it keeps alive. */
open class p1_2 {
    @JvmField var c: Any? = null
}

/** A lazy layout's item provider (shrunk x0_2): keys (a), content types (b), index of a key (c), an item's content (d). */
interface x0_2 {
    fun a(i: Int): Any
    fun b(i: Int): Any?
    fun c(o: Any): Int
    fun d(index: Int, key: Any, parentComposer: androidx.compose.runtime.Composer, changed: Int)
    val itemCount: Int
}

/** Pinnable lazy items in compiled form: t_2.b(key, index, pinnedItems, content, composer, changed) runs the content. */
object t_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(key: Any?, index: Int, pinnedItems: Any?, content: Any?, composer: androidx.compose.runtime.Composer?, changed: Int) {
        if (androidx.compose.runtime.internal.isContent(content, 2)) androidx.compose.runtime.internal.content2(content).invoke(composer, 0)
    }
}

/**
 * A nested list's prefetch scope (shrunk m1_2): [a] is how many of its items to prefetch (-1: the strategy's
 * number); a(index) asks for the item at index. The stand-in composes every item at once, so a request is only kept.
 */
open class m1_2(@JvmField val a: Int = -1) {
    @JvmField val requested = ArrayList<Int>()

    fun a(index: Int) {
        requested += index
    }
}
