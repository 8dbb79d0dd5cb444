package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.BrandFontFamily

/** A subscription plan's small tag ("Best value"), in [color] on the tag's own background. */
@Composable
fun PlanTag(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = color, fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = BrandFontFamily)
}

/** A subscription plan's name. */
@Composable
fun PlanTitle(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = BrandFontFamily)
}

/** What a subscription plan includes, as body text. */
@Composable
fun PlanFeatures(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, fontSize = 13.sp, fontFamily = BrandFontFamily)
}
