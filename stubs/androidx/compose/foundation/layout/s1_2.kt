// Stand-in for a compiled slide-offset function under the shrunk name foundation.layout.s1_2: given the content's
// full size, the offset it slides from (kind 1, entering) or to (kind 2, leaving): the offset it was made with.
package androidx.compose.foundation.layout

/** The slide offset [offset] for any size. */
class s1_2(private val offset: Float, private val kind: Int) : (Int) -> Int {
    override fun invoke(fullSize: Int): Int = offset.toInt()
}
