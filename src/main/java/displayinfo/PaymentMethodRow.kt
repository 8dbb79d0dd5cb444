package displayinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.theme.TextStyles
import app.ui.typography.AppDimens

/**
 * One payment line of an order's details: the method's icon, then its description, whose
 * `**…**` parts are bold (e.g. "**Paid** $3.02 with gift card x3323").
 */
@Composable
fun PaymentMethodRow(iconId: Int, description: String?, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = AppDimens.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(iconId), contentDescription = null)
        val text = buildAnnotatedString {
            description.orEmpty().split("**").forEachIndexed { i, part ->
                if (i % 2 == 1) withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(part) } else append(part)
            }
        }
        Text(text = text, style = TextStyles.body)
    }
}
