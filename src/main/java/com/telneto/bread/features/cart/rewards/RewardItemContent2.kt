/*
 * Renders one offer card from an OfferCardState as a padded column. From top to bottom it shows an
 * optional image, an optional badge, the title, an optional expiration line and optional condition
 * text. A bottom row holds the main call to action and an optional secondary text link. The
 * imageHidden state is passed in and set to true when the image fails to load, which drops the
 * image on the next recomposition; since the caller owns that state, the caller decides how long
 * the hidden flag lasts.
 */
package com.telneto.bread.features.cart.rewards

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.size.Scale
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.theme.TextStyles
import java.util.Locale

class RewardItemContent2(
    private val item: OfferCardState,
    private val context: Context,
    private val imageHidden: MutableState<Boolean>
) {

    @Composable
    fun Content() {
        Column(modifier = Modifier.padding(AppDimens.cardPadding)) {

            // The image is skipped when absent, when its uri is Uri.EMPTY, or once an earlier load
            // failed and set imageHidden.
            item.image?.takeUnless {
                it.uri == Uri.EMPTY || imageHidden.value
            }?.let { asyncImageData ->
                renderImageOrFallback(
                    imageData = asyncImageData,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppDimens.cardPadding)
                        .heightIn(max = 180.dp),
                    size = Scale.FIT,
                    // Hides the image once it fails to load
                    onState = remember { { state: AsyncImagePainter.State -> if (state is AsyncImagePainter.State.Error) imageHidden.value = true } }
                )
            }

            // Badge colors are parsed from the item's color strings when present, else taken from
            // ColorParser defaults; both are computed even when the item has no badge text.
            val badgeBackgroundColor =
                item.badgeBackgroundColor?.let { ColorParser.parse(Color, it) }
                    ?: ColorParser.defaultBadgeBackground
            val badgeTextColor = item.badgeTextColor?.let { ColorParser.parse(Color, it) }
                ?: ColorParser.defaultBadgeText

            // The badge is clipped to rounded corners before the background is drawn, so the
            // rectangular background takes the rounded outline, and the inner padding then insets
            // the text. Uppercasing with Locale.ROOT keeps the result the same on every device
            // language, for example not turning i into a dotted capital on a Turkish device.
            item.badgeText?.let { badgeText ->
                    Text(
                        modifier = Modifier
                            .padding(bottom = AppDimens.textSpacing)
                            .clip(RoundedCornerShape(AppDimens.badgeCornerRadius))
                            .background(badgeBackgroundColor, RectangleShape)
                            .padding(start = 5.dp, top = 2.dp, end = 5.dp, bottom = 3.dp)
                            .wrapContentSize(),
                        text = badgeText.uppercase(Locale.ROOT),
                        style = TextStyles.overlineLarge.copy(
                            color = badgeTextColor
                        )
                    )
            }

            // The title is always shown, unlike the optional parts around it.
            Text(
                text = k_2.R(item.title, context),
                modifier = Modifier.padding(vertical = AppDimens.textSpacing),
                style = TextStyles.labelSmall
            )

            // Shown only when an expiration is set, in the default trailing color.
            item.expirationDate?.let { expiration ->
                Text(
                    text = k_2.R(expiration, context),
                    modifier = Modifier.padding(bottom = AppDimens.textSpacing),
                    color = ColorParser.defaultTrailing,
                    style = TextStyles.captionSmall,
                )
            }

            // Drawn only when condition text exists; the trailing text is passed as it is, even
            // when null.
            item.conditionText?.let { sectionText ->
                g_2.C(
                    sectionText,
                    item.conditionTextTrailingText,
                    Modifier.padding(bottom = AppDimens.itemSpacing)
                )
            }

            // The row splits its width 0.6 to 0.4 between the modifier handed to the main call to
            // action and the secondary link, spacing them evenly and centering them vertically.
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // CTA Button
                g_2.y(
                    item.ctaText,
                    item.isRedeemed,
                    item.onMainCtaClick,
                    Modifier.weight(0.6f),
                    item.ctaContentDescription?.let { k_2.R(it, context) },
                    true
                )
                // Padding comes before clickable, so the start gap is not tappable. The link then
                // fills its weighted share and centers its text within it.
                item.secondaryCtaText?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(start = AppDimens.cardPadding)
                            .clickable { item.onSecondaryCtaClick() }
                            .weight(0.4f)
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        style = TextStyles.tagLarge
                    )
                }
            }

        }
    }
}
