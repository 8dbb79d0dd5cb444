package styledtext

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A line of text in [style] whose tap runs [onHighlightClick] (the action its highlighted part
 * names, e.g. "Contact support").
 */
@Composable
fun HighlightedText(text: String, onHighlightClick: () -> Unit, style: TextStyle) {
    Text(text = text, modifier = Modifier.clickable { onHighlightClick() }, style = style)
}
