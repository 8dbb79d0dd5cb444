package notice

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** A short notice under a row's main text, in its own colour and size. */
@Composable
fun NoticeText(text: String, color: Color, fontSize: TextUnit) {
    Text(text = text, color = color, fontSize = fontSize)
}
