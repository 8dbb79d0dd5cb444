package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import com.telneto.bread.common.extensions.clickableWithoutRipple
import theme.AppColors

/** A disclaimer's small print. */
@Composable
fun DisclaimerText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = AppColors.textSecondary, fontSize = 12.sp)
}

/** A text link: [text] that runs [onClick] when tapped. */
@Composable
fun TextAction(
    text: String,
    color: Color,
    fontSize: TextUnit,
    onClick: () -> Unit,
    fontWeight: FontWeight = FontWeight.Normal,
    modifier: Modifier = Modifier,
) {
    Text(text = text, modifier = modifier.clickableWithoutRipple(onClick = onClick), color = color, fontSize = fontSize, fontWeight = fontWeight)
}
