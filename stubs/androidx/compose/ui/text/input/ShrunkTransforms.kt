// Stands in for Compose's visual transformation types under their shrunk names: c1_2 = VisualTransformation
// (g = filter), a1_2 = TransformedText, c0_2 = OffsetMapping (b = Identity).
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString

/** A visual transformation whose filter is [g]. */
interface c1_2 : VisualTransformation {
    fun g(source: AnnotatedString): a1_2

    override fun filter(text: AnnotatedString): TransformedText = g(text)
}

typealias a1_2 = TransformedText

typealias c0_2 = OffsetMapping
