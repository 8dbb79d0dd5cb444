package labels

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** A small line of [text] in [color] and [fontSize]. */
@Composable
fun SmallText(
    text: String,
    color: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize)
}
