/*
 * Formats typed text for display as a dashed ten-digit phone number, such as 555-123-4567, and
 * maps cursor positions between the raw and formatted text.
 */
package app.phone

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DashedPhoneTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Non-digits are dropped, and any digits past the tenth are not shown.
        val digitsOnly = text.text.filter { it.isDigit() }.take(10)

        val formatted = buildString {
            digitsOnly.forEachIndexed { index, char ->
                if (index == 3 || index == 6) append("-")
                append(char)
            }
        }

        // Positions of the digits inside the formatted text
        val rawToTransformed = mutableListOf<Int>()
        formatted.forEachIndexed { index, char ->
            if (char.isDigit()) {
                rawToTransformed.add(index)
            }
        }

        return TransformedText(
            AnnotatedString(formatted),
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    // Raw offset n maps to the position of the n-th digit. Offsets past the last
                    // digit, such as 10 for 5551234567, map to the end of the formatted text,
                    // which is 12.
                    return rawToTransformed.getOrElse(offset) { formatted.length }
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // Counts the digits before the formatted position, so offset 4 (just past
                    // "555-") maps back to raw offset 3.
                    return rawToTransformed.count { it < offset }
                }
            }
        )
    }
}
