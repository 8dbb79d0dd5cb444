// Stands in for Compose's AnnotatedString under its shrunk name k2.i_2, as compiled callers make it.
package k2

import androidx.compose.ui.text.AnnotatedString

/** An annotated string built from plain text. */
open class i_2(text: String) : AnnotatedString(text)
