/*
 * Renders an offer card from an ActivateOfferCardState. The card has an optional full-width image,
 * then a padded column holding an optional uppercase badge, the title, an optional activate-by
 * date and a view_and_activate button that runs the state's onClick. Each optional element is left
 * out when its state field is null. The context is passed to R for the title and the date text.
 */
package com.telneto.bread.features.cart.rewards

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.telneto.bread.common.composables.layout.AnimatedButtonColors
import com.telneto.bread.common.composables.layout.AnimatedButtonIcons
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardAmountBadge
import com.adobe.marketing.mobile.internal.util.AddItemButton
import coil.util.R
import app.theme.TextStyles
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser

@Composable
fun ActivateOfferCardComposable(
    state: ActivateOfferCardState,
    context: Context
) {
    Column(modifier = Modifier) {
        // When asyncImageData is null, no image is drawn and no space is kept for it, so the
        // padded content starts at the top.
        state.asyncImageData?.let {
            renderImageOrFallback(
                imageData = it,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.e()
            )
        }
        Column(modifier = Modifier.padding(AppDimens.cardPadding)) {
            // The takeIf drops blank flags such as "" or "  ", so no empty badge appears, while a
            // flag such as "new" shows as "NEW".
            state.merchFlag
                ?.takeIf(CharSequence::isNotBlank)
                ?.let {
                    RewardAmountBadge(
                        label = it.uppercase(),
                        textColor = ColorParser.onBrandColor,
                        backgroundColor = ColorParser.brandColor,
                    )
                }
            Text(
                text = state.title.R(context),
                modifier = Modifier.padding(
                    top = AppDimens.titleVerticalPadding,
                    bottom = AppDimens.titleVerticalPadding
                ),
                style = TextStyles.titleStyle
            )
            // The date sits in its own bottom-padded Column, so the gap above the button stays the
            // same when activateByDate is null.
            Column(modifier = Modifier.padding(bottom = AppDimens.dateBottomPadding)) {
                state.activateByDate?.let {
                    Text(
                        text = it.R(context),
                        color = ColorParser.secondaryTextColor,
                        style = TextStyles.captionStyle
                    )
                }
            }
            // The button is always active and has no icons, and the first two colors are both the
            // brand color; each color's value is converted with toLong.
            AddItemButton(
                initialText = StringResource(com.telneto.bread.R.string.view_and_activate),
                icons = AnimatedButtonIcons(null, null),
                colors = AnimatedButtonColors(
                    ColorParser.brandColor.value.toLong(),
                    ColorParser.brandColor.value.toLong(),
                    ColorParser.iconTintColor.value.toLong(),
                    ColorParser.loadingColor.value.toLong(),
                ),
                onClick = state.onClick,
                active = true
            )
        }
    }
}
