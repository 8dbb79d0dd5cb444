package app.ui.text

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/** A tappable label (a secondary action such as "No thanks"): [text] in semibold; a tap runs [onClick]. */
@Composable
fun LabelText(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Text(text, modifier.clickable { onClick() }, fontWeight = FontWeight.SemiBold)
}
