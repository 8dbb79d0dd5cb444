package widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.telneto.bread.common.extensions.withTestTag

/** [text] in [style] and [align], carrying [testTag], so the start and the tests find it by that tag. */
@Composable
fun taggedText(modifier: Modifier, testTag: String, text: String, style: TextStyle, align: TextAlign) {
    Text(text = text, modifier = modifier.withTestTag(testTag), style = style, textAlign = align)
}
