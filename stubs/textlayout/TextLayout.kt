// Stand-in for the compose text library's layout helpers under the names the first commit uses: a run of
// bidirectional text and the line of an offset.
package textlayout

import android.text.Layout

/** A run of text from [start] to [end], right-to-left when [isRtl]. */
data class BidiRun(val start: Int, val end: Int, val isRtl: Boolean)

/** Lines of an Android [Layout]. */
object LayoutLines {
    /** The line of [offset]; an upstream offset at a line's start belongs to the line before. */
    @JvmStatic
    fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
        val line = layout.getLineForOffset(offset)
        return if (upstream && line > 0 && offset == layout.getLineStart(line)) line - 1 else line
    }
}
