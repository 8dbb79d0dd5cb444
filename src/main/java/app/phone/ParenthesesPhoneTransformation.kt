/*
 * Shows the first ten characters of the input as (xxx) xxx-xxxx and maps cursor positions between
 * the raw and formatted text through fixed offset ranges.
 */
package app.phone

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class ParenthesesPhoneTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // The input is cut to ten characters, and non-digits are kept here.
        val trimmed = if (text.text.length >= 10) text.text.substring(0..9) else text.text
        var out = if (trimmed.isNotEmpty()) "(" else ""
        for (i in trimmed.indices) {
            if (i == 3) out += ") "
            if (i == 6) out += "-"
            out += trimmed[i]
        }
        // Maps cursor positions between the raw digits and "(xxx) xxx-xxxx"
        val numberOffsetTranslator = object : OffsetMapping {
            // Each range adds the separators placed before that position: 1 for "(", 3 once ") "
            // is in, and 4 after "-". For 5551234567, raw offset 7 becomes 11.
            override fun originalToTransformed(offset: Int) = when {
                offset <= 0 -> offset
                offset <= 3 -> offset + 1
                offset <= 6 -> offset + 3
                offset <= 10 -> offset + 4
                else -> 14
            }

            // Positions inside a separator snap to the nearest raw boundary. For example, offset
            // 5, between ")" and the space, gives 3, and offset 10 gives 6.
            override fun transformedToOriginal(offset: Int) = when {
                offset <= 1 -> 0
                offset <= 4 -> offset - 1
                offset <= 6 -> 3
                offset <= 9 -> offset - 3
                offset <= 10 -> 6
                else -> offset - 4
            }
        }
        return TransformedText(AnnotatedString(out), numberOffsetTranslator)
    }
}
