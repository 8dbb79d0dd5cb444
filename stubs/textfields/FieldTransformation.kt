// Stands in for the shrunk visual transformation a compiled text field takes (textfields.FieldTransformation):
// the text is shown as typed.
package textfields

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows a field's text unchanged. */
class FieldTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText = TransformedText(text, OffsetMapping.Identity)
}
