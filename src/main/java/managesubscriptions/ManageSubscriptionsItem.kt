package managesubscriptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.BrandFontFamily

/** One line of the subscription management list: what it shows ([label]) and its [value]. */
data class ManageSubscriptionsItem(val value: String, val label: String)

/** A management list line: the [label] at the start, the [value] at the end. */
@Composable
fun ManageSubscriptionsRow(value: String, label: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, fontSize = 14.sp, fontFamily = BrandFontFamily)
        Text(text = value, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = BrandFontFamily)
    }
}
