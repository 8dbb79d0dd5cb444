package pricetext

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

/** A price line whose parts keep their own styles (struck-out, applied amounts). */
@Composable
fun AnnotatedPriceText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    color: Color,
    fontFamily: FontFamily?,
    fontSize: TextUnit,
    lineHeight: TextUnit,
) {
    Text(text = text, modifier = modifier, color = color, fontFamily = fontFamily, fontSize = fontSize, lineHeight = lineHeight)
}
