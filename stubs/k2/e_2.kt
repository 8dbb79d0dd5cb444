// Stands in for Compose's AnnotatedString.Builder under its shrunk name k2.e_2, as compiled callers make it
// (e_2(null)): c appends text, i builds the annotated string.
package k2

/** Builds an annotated string from the text appended to it. */
open class e_2(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    private val text = StringBuilder()

    /** Appends [value]. */
    fun c(value: String) {
        text.append(value)
    }

    /** The annotated string of what was appended. */
    fun i(): i_2 = i_2(text.toString())
}
