package widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** Where a [FormattedText] lines its text up. */
enum class TextPosition(val align: TextAlign) {
    CENTER(TextAlign.Center),
}

/** A block of [text] in [textColor] and [textSize], lined up by [alignment]; [linkColor] is for its links. */
@Composable
fun FormattedText(
    modifier: Modifier = Modifier,
    text: String,
    alignment: TextPosition,
    textSize: TextUnit,
    textColor: Color,
    linkColor: Color,
) {
    Text(text = text, modifier = modifier, color = textColor, fontSize = textSize, textAlign = alignment.align)
}
