// Stands in for Compose's visual transformation under its shrunk name: c1_2 = VisualTransformation (g = filter).
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString

/** A visual transformation whose filter is [g]. */
interface c1_2 : VisualTransformation {
    fun g(source: AnnotatedString): TransformedText

    override fun filter(text: AnnotatedString): TransformedText = g(text)
}
