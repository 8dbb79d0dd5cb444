package textlink

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** A text link: [text] in [textStyle] that runs [onClick] when tapped. */
@Composable
fun TextLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
) {
    Text(text = text, modifier = modifier.clickable { onClick() }, style = textStyle)
}
