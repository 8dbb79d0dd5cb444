// Stands in for Compose's AnnotatedString under its shrunk name k2.i_2, as compiled callers make it.
package k2

import androidx.compose.ui.text.AnnotatedString

/** An annotated string with the text and styles of [source] (an AnnotatedString under its public name). */
open class i_2(source: AnnotatedString) :
    AnnotatedString(source.text, source.spanStyles, source.paragraphStyles, source.annotations) {
    /** Plain [text]. */
    constructor(text: String) : this(AnnotatedString(text))
}
