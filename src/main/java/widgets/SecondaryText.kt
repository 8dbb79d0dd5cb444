package widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors

/** A centred line of supporting text in the secondary colour. */
@Composable
fun SecondaryText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = AppColors.secondaryText, textAlign = TextAlign.Center)
}
