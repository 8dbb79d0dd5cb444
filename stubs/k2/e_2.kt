// Stands in for Compose's AnnotatedString.Builder under its shrunk name k2.e_2, as compiled callers make it
// (e_2(null)): c appends text, h pushes a span style (x0_2) and f pops back to it, i builds the annotated string.
package k2

import androidx.compose.ui.text.AnnotatedString

/** Builds an annotated string from the text and styles appended to it. */
open class e_2(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    private val builder = AnnotatedString.Builder()

    /** Appends [value]. */
    fun c(value: String) {
        builder.append(value)
    }

    /** Starts [style] at the current end; the index to hand to [f] when it ends. */
    fun h(style: x0_2): Int = builder.pushStyle(style.style)

    /** Ends the style pushed as [index] (and any pushed after it). */
    fun f(index: Int) {
        builder.pop(index)
    }

    /** The annotated string of what was appended. */
    fun i(): i_2 = i_2(builder.toAnnotatedString())
}
