/*
 * Draws the arrive-at-cafe section as a scrollable column. A header row holds the cafe icon, the
 * name, the address and two text actions, and a cafe image sits below it. ArriveAtCafe only lays
 * out the values it is given, and a missing name or address shows as empty text. Taps are handed
 * to the caller's callbacks through ActionButton, which turns styled text into a tap target.
 */
package app.orderconfirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import app.ui.typography.AppDimens
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.renderImageOrFallback

@Composable
fun ArriveAtCafe(
    cafeName: String?,
    cafeAddress: String?,
    image: AsyncImageData?,
    onCallCafeClick: () -> Unit,
    onDirectionsClick: () -> Unit
) {
    // The whole section scrolls vertically, so the header and the tall image below can exceed the
    // screen height without being cut off.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimens.paddingVertical,
                    horizontal = AppDimens.paddingHorizontal),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The padded box keeps the icon apart from the text column; the icon is iconSizeLarge
            // wide by iconSize tall.
            Box(
                modifier = Modifier
                    .padding(vertical = AppDimens.spacingMedium, horizontal = AppDimens.spacingSmall)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.cafe_icon),
                    contentDescription = "cafe icon",
                    modifier = Modifier.size(AppDimens.iconSizeLarge, AppDimens.iconSize)
                )
            }
            Column(
                modifier = Modifier.padding(start = AppDimens.paddingVertical).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)
            ) {
                Text(
                    text = buildAnnotatedString {
                        // The label and cafe name are joined by one space; only the name gets the
                        // subtitleSmall span style, while the rest uses subtitleLarge.
                        append(stringResource(id = R.string.arrive_at))
                        append(" ")

                        withStyle(style = TextStyles.subtitleSmall.toSpanStyle()) {
                            // A null cafe name leaves just the label and its trailing space.
                            append(cafeName ?: "")
                        }

                    }, style = TextStyles.subtitleLarge
                )
                Text(
                    text = cafeAddress ?: "",
                    style = TextStyles.subtitleLarge
                )
                Row(horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
                    // Button labels reuse the icon description strings, and each tap runs the
                    // matching callback from the caller.
                    ActionButton(stringResource(id = R.string.call_icon_description), onCallCafeClick)
                    ActionButton(stringResource(id = R.string.directions_icon_description), onDirectionsClick)
                }
            }

        }

        // The image fills the width with height from the 1.2 aspect ratio (360 dp wide gives 300
        // dp tall), heightIn asks for at least 234 dp, and Crop trims any overflow; a null image
        // falls back to renderImageOrFallback's fallback.
        renderImageOrFallback(
            imageData = image,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.2f)
                .heightIn(min = 234.dp),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Plain text acts as the button with no container, so the text's own bounds form the whole tap
 * area.
 */
@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    Text(text = text,  style = TextStyles.codeLarge, modifier = Modifier.clickable(onClick = onClick))
}
