package formatting

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows up to ten typed digits as a phone number, "(123) 456-7890"; the field keeps the digits
 * alone.
 */
class PhoneNumberTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.take(10)
        val out = StringBuilder()
        digits.forEachIndexed { i, c ->
            when (i) {
                0 -> out.append('(')
                3 -> out.append(") ")
                6 -> out.append('-')
            }
            out.append(c)
        }
        val mapping = object : OffsetMapping {
            // Characters added before the digit at this offset: "(" from 1, ") " from 4, "-" from 7.
            override fun originalToTransformed(offset: Int): Int {
                val o = offset.coerceAtMost(digits.length)
                return o + when {
                    o == 0 -> 0
                    o <= 3 -> 1
                    o <= 6 -> 3
                    else -> 4
                }
            }

            override fun transformedToOriginal(offset: Int): Int {
                val o = offset.coerceAtMost(out.length)
                return (o - when {
                    o <= 1 -> o
                    o <= 5 -> 1
                    o <= 9 -> 3
                    else -> 4
                }).coerceIn(0, digits.length)
            }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
