package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

/** A paragraph of body text in [fontSize]. */
@Composable
fun ParagraphText(modifier: Modifier = Modifier, label: String, fontSize: TextUnit) {
    Text(text = label, modifier = modifier, fontSize = fontSize)
}
