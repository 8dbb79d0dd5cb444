// Stand-in for the platform's text segment finder pieces under the first commit's names: BoundaryFinder (a segment
// finder: the next and previous start and end boundaries), BoundaryIterator (a word iterator over a text).
package textsegment

import java.text.BreakIterator

/** Finds segment boundaries; each answers -1 when there is none. */
interface BoundaryFinder {
    fun nextStartBoundary(offset: Int): Int
    fun previousEndBoundary(offset: Int): Int
    fun previousStartBoundary(offset: Int): Int
    fun nextEndBoundary(offset: Int): Int
}

/** The word boundaries of [text]. */
open class BoundaryIterator(text: CharSequence) {
    private val iterator = BreakIterator.getWordInstance().apply { setText(text.toString()) }

    /** The first boundary after [offset], or -1. */
    fun following(offset: Int): Int = iterator.following(offset).let { if (it == BreakIterator.DONE) -1 else it }

    /** The last boundary before [offset], or -1. */
    fun preceding(offset: Int): Int = iterator.preceding(offset).let { if (it == BreakIterator.DONE) -1 else it }
}
