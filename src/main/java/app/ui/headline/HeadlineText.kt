package app.ui.headline

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** A screen's or drawer's headline: bold, in [fontFamily] and [fontSize] when given. */
@Composable
fun HeadlineText(
    text: String,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    Text(text, modifier, fontSize = fontSize, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
}
