/*
 * Builds a reward offer card in Jetpack Compose from one OfferSuccessState. RewardCardBody places
 * four blocks in a Material3 Card, top to bottom: the image, the title block, the description and
 * the call-to-action button. Each block leaves out its parts whose input is null, so a sparse
 * state still gives a valid card. The name and expiration StringResources are turned into text
 * with the current context before they reach RewardTitle, while ButtonRow turns its own label into
 * text. The state's callbacks go unchanged to the clickable terms link and the button.
 */
package com.telneto.bread.features.home.rewards

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardAmountBadge
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonColors
import com.telneto.bread.common.composables.layout.ButtonComposables
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.composables.layout.addHeightSpacerO
import com.telneto.bread.common.extensions.StringResource
import app.ui.typography.AppDimens
import theme.badgeBackground
import theme.cardBackground
import theme.fromHex
import theme.textPrimary
import theme.textSecondary
import app.theme.TextStyles

/**
 * Renders the primary call-to-action button of the reward card.
 *
 * @param offer The [StringResource] for the primary CTA (e.g., "Redeem"). Hidden if null.
 * @param checked If true, the CTA button uses the selected style and shows a check icon.
 * @param onClick Callback for the CTA button tap.
 */
@Composable
fun ButtonRow(
    offer: StringResource?,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When offer is null, nothing is emitted, not even the padded Box, so the card ends after the
    // description with no bottom spacing from this row.
    offer?.let { offerText ->
        val context = LocalContext.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacingMedium)
                .padding(bottom = AppDimens.spacingLarge),
        ) {
            // checked sets both style and icon together: isRedeemed true gives
            // HeartyGreenWhiteNoPadding with the check drawable, and false gives Normal with no
            // icon.
            ButtonComposables.ButtonWithStyle(
                modifier = Modifier.fillMaxWidth(),
                text = k_2.R(offerText, context),
                onClick = onClick,
                colors = if (checked) ButtonColors.HeartyGreenWhiteNoPadding else ButtonColors.Normal,
                icon = if (checked) R.drawable.select_confirm_check else null,
            )
        }
    }
}

/**
 * Displays the reward description and its fine print.
 *
 * @param copy The main description of the reward. Hidden if null.
 * @param subcopy The fine-print details of the reward. Hidden if null.
 */
@Composable
fun RewardDescription(copy: String?, subcopy: String?, modifier: Modifier = Modifier) {
    // The padding is applied even when copy and subcopy are both null, so an empty description
    // still takes spacingMedium of height below the title.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.spacingMedium)
            .padding(bottom = AppDimens.spacingMedium),
    ) {
        // The bottom padding on copy separates it from subcopy, and that gap stays even when
        // subcopy is absent.
        copy?.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = AppDimens.spacingMedium),
                color = textPrimary,
                style = TextStyles.bodyRegular,
            )
        }
        subcopy?.let {
            Text(
                text = it,
                color = textSecondary,
                style = TextStyles.bodyRegular,
            )
        }
    }
}

/**
 * Composable that displays the textual components of the reward.
 * Includes the optional badge, the title, the expiration and the full terms link.
 *
 * @param title The badge text, shown uppercased. Hidden if null.
 * @param subtitle The main title of the reward.
 * @param badgeBgColor Hex string for the badge background.
 * @param badgeTextColor Hex string for the badge text.
 * @param expiration The expiration text. Hidden if null.
 * @param onSeeFullTermsClicked Callback for the full terms link.
 */
@Composable
fun RewardTitle(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String,
    badgeBgColor: String?,
    badgeTextColor: String?,
    expiration: String?,
    copy: String?,
    onSeeFullTermsClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.spacingMedium),
        horizontalAlignment = Alignment.Start,
    ) {
        // The badge and the spacer after it appear only together, so a null title removes both and
        // the subtitle moves up to the top of the column.
        title?.let {
            // A color falls back whenever fromHex returns null: a null or unparsed badgeTextColor
            // gives the fixed ARGB literal, and a bad badgeBgColor gives the theme's
            // badgeBackground.
            RewardAmountBadge(
                it.uppercase(),
                textColor = Color.fromHex(badgeTextColor) ?: Color(0xFFA9EABE),
                backgroundColor = Color.fromHex(badgeBgColor) ?: badgeBackground,
            )
            addHeightSpacerO()
        }
        Text(
            text = subtitle,
            style = TextStyles.bodySmall,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppDimens.spacingSmall),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Expiration is optional and carries end padding, but the terms link that follows is
            // always shown, so the row is never empty.
            expiration?.let { Text(
                text = it,
                style = TextStyles.captionSmall,
                modifier = Modifier.padding(end = AppDimens.spacingMedium),
            )}
            Text(
                text = stringResource(R.string.offers_see_full_terms),
                style = TextStyles.linkSmall,
                modifier = Modifier.clickable { onSeeFullTermsClicked() },
            )
        }

    }
}

/**
 * Shows the offer image on the card background, capped at 195dp high and cropped to fit. A
 * remembered flag hides the whole area after a load error. Because remember has no key, the hidden
 * state lasts for the life of this composable instance, even if a later recomposition passes
 * different asyncImageData.
 */
@Composable
fun RewardImage(modifier: Modifier = Modifier, asyncImageData: AsyncImageData) {
    // Set once the image fails to load; the image area is then hidden.
    var visible by remember { mutableStateOf(false) }

    if (!visible) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(cardBackground)
                .padding(horizontal = AppDimens.spacingMedium)
                .padding(bottom = AppDimens.spacingMedium),
            contentAlignment = Alignment.Center,
        ) {
            // Of the painter states sent to onState, only Error changes the flag. Loading and
            // success states leave the image area in place.
            renderImageOrFallback(
                asyncImageData,
                modifier = Modifier.heightIn(max = 195.dp),
                contentScale = ContentScale.Crop,
                onState = { if (it is AsyncImagePainter.State.Error) visible = true },
            )
        }
    }
}


/**
 * Card order is fixed: image, title, description, button. Each child builds its own padding from
 * AppDimens, so removing one child only closes its own space.
 */
@Composable
fun RewardCardBody(offerDetails: OfferSuccessState, modifier: Modifier = Modifier) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppDimens.cornerRadiusCard),
        colors = CardDefaults.cardColors(containerColor = cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = AppDimens.elevationCard),
    ) {
        val context = LocalContext.current
        // With no asyncImageData, RewardImage is never called, so the card starts directly with
        // the title block.
        offerDetails.asyncImageData?.let { RewardImage(asyncImageData = it) }
        // Name and expiration are converted to text here with the Card's context. The let on
        // expiration keeps a null expiration null, so RewardTitle drops that text.
        RewardTitle(
            title = offerDetails.merchFlag,
            subtitle = k_2.R(offerDetails.name, context),
            badgeBgColor = offerDetails.badgeBgColor,
            badgeTextColor = offerDetails.badgeTextColor,
            expiration = offerDetails.expiration?.let { k_2.R(it, context) },
            copy = offerDetails.copy,
            onSeeFullTermsClicked = offerDetails.onSeeFullTermsClicked,
        )
        RewardDescription(
            copy = offerDetails.copy,
            subcopy = offerDetails.subcopy,
        )
        // The == true comparison makes any value other than true, including null if the field
        // allows it, choose the unchecked button style.
        ButtonRow(
            offer = offerDetails.ctaText,
            checked = offerDetails.isRedeemed == true,
            onClick = offerDetails.onPrimaryCtaClicked,
        )
    }

}

/**
 * Sample state with the badge, expiration, description and CTA fields filled. activationData and
 * progress are null, and isRedeemed is false, so a card built from it shows the unchecked button
 * with no check icon.
 */
private val offerDetails = OfferSuccessState(
    name = StringResource("Earn 2x points on any sandwich purchase"),
    expiration = StringResource("Expires 12/23/2026"),
    subcopy = "Valid at participating US cafes. 1x use. Applies to the lowest priced eligible item. Excludes Family Feasts, catering and 3rd-party sites.",
    copy = "Treat yourself to any whole sandwich and earn 2x CyreRix points with every bite.",
    asyncImageData = AsyncImageData(
        uri = Uri.parse(""),
        contentDescription = "Image",
        fallbackResId = R.drawable.birthday_cake_icon
    ),
    merchFlag = "Optional Merch Flag",
    badgeTextColor = "0x000000",
    badgeBgColor = "0xFFFFFF",
    ctaText = StringResource("Redeem"),
    secondaryCTAText = StringResource("See Full Terms"),
    activationData = null,
    isRedeemed = false,
    isSpendChallenge = false,
    onSeeFullTermsClicked = {},
    onPrimaryCtaClicked = {},
    progress = null
)
