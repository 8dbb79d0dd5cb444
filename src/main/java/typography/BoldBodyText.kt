package typography

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Body text (14 sp) in bold, as the progress bar's description leads with. */
@Composable
fun BoldBodyText(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}
