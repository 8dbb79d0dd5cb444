package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.text.TextAlignment

/** A paragraph of body text (14 sp unless [fontSize] is given), in [color] when given, aligned as [textAlign] says. */
@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = 14.sp,
    textAlign: TextAlignment = TextAlignment.Standard,
) {
    Text(text, modifier, color = color, fontSize = fontSize, textAlign = textAlign.textAlign)
}
