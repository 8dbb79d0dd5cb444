// Stand-in for the compose text library's span filter under the name the first commit uses: kind 15 keeps the
// character styles of a styled text (not its paragraph styles).
package filters

import styledtext.BlockStyle

/** Tells whether a range's item is kept. */
class SpanFilter(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item !is BlockStyle
}
