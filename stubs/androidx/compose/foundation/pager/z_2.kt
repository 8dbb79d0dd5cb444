// Stands in for Compose Foundation's pager item provider under its shrunk name z_2: a the page content, b the page
// key, c the page count.
package androidx.compose.foundation.pager

/** A pager's pages: [a] draws a page, [b] gives a page's key, [c] how many there are. */
class z_2(
    @JvmField val a: Function4<Any?, Any?, Any?, Any?, Any?>,
    @JvmField val b: Function1<Any?, Any?>?,
    @JvmField val c: Int
) {
    /** The key of the page at [index] (the index itself when no key function is given). */
    fun key(index: Int): Any = b?.invoke(index) ?: index
}
