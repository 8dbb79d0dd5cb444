package labels

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A tile's title line. */
@Composable
fun TileTitleText(text: String, fontSize: TextUnit = 15.sp, color: Color) {
    Text(text = text, fontSize = fontSize, color = color, fontWeight = FontWeight.SemiBold)
}

/** The line under a tile's title. */
@Composable
fun TileSubtitleText(text: String, color: Color) {
    Text(text = text, fontSize = 13.sp, color = color)
}
