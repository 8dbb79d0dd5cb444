/*
 * Draws the points card as one column with three parts: an upper section with image, title, tier
 * or point count, optional expiry row and CTA button; then the progress content; then a row of
 * text links. Each text falls back to a built-in string resource when the matching
 * RewardsHeaderData field is null, and an empty threshold list falls back to a fixed ladder. Taps
 * leave through onClaimCtaTap and through callbacks carried on the data object, while the expiry
 * info icon shows modalData through ModalController.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsHeaderData
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonType
import com.telneto.bread.common.composables.layout.CtaButton
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.staticLoyaltyRewardsPageUriPng
import com.telneto.bread.features.cart.rewards.InfoIcon
import design.CardBackground
import design.ContentPadding
import design.DefaultProgressColor
import design.IconStartPadding
import design.IconTint
import design.IconTopPadding
import design.LinksBottomPadding
import design.LinksTopPadding
import design.SecondaryTextColor
import design.SectionSpacing
import design.TitleBottomPadding
import design.TitleTextColor
import design.fromString
import app.theme.TextStyles

@Composable
fun PointsCard(
    data: RewardsHeaderData,
    isSubscribed: Boolean,
    modalData: ModalData?,
    onClaimCtaTap: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = ContentPadding)
            .background(CardBackground, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The context is read once here and passed to both k_2.R calls below, for the title and
        // the CTA label.
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(CardBackground, RectangleShape)
                .padding(bottom = SectionSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without an iconImageKey the URI is Uri.EMPTY; the heart drawable is passed alongside
            // it in AsyncImageData, and the image is hidden from accessibility with an empty
            // description.
            val imageUri = data.iconImageKey?.let { it.staticLoyaltyRewardsPageUriPng } ?: Uri.EMPTY
            RemoteImage(
                AsyncImageData(imageUri, "", R.drawable.cyrerix_heart_with_burst),
                Modifier
                    .padding(top = SectionSpacing)
                    .size(120.dp)
                    .semantics { hideFromAccessibility() }
            )

            // A title supplied on the data wins; otherwise the default home points card title
            // resource is used.
            val title = k_2.R(
                data.title?.let { StringResource(it) } ?: StringResource(R.string.home_points_card_title),
                context
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = ContentPadding, end = ContentPadding, bottom = TitleBottomPadding),
                color = TitleTextColor,
                textAlign = TextAlign.Center,
                style = TextStyles.title
            )

            // A tier name is shown upper-cased; without one, the label is the points plural chosen
            // by currentPoints, so 1 and 250 can pick different quantity forms.
            val tier = data.tier?.uppercase()
                ?: LocalResources.current.getQuantityString(R.plurals.points, data.currentPoints)
            Text(
                text = tier,
                textAlign = TextAlign.Center,
                style = TextStyles.pointsLabel
            )

            // The expiry row appears only when pointsExpiryDate is set, and its info icon only
            // when modalData is non-null as well.
            data.pointsExpiryDate?.let { expiryDate ->
                Row(
                    modifier = Modifier.padding(top = ContentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.points_expiry_date, expiryDate),
                        color = SecondaryTextColor,
                        style = TextStyles.caption
                    )
                    modalData?.let { modal ->
                        InfoIcon(
                            Modifier.padding(start = IconStartPadding, top = IconTopPadding),
                            IconTint
                        ) { ModalController.show(modal) }
                    }
                }
            }

            // The button has a fixed 34 by 134 dp size, and its label falls back to the
            // below-threshold text when ctaText is null.
            CtaButton(
                modifier = Modifier
                    .padding(top = SectionSpacing)
                    .height(34.dp)
                    .width(134.dp),
                text = k_2.R(
                    data.ctaText?.let { StringResource(it) }
                        ?: StringResource(R.string.home_points_card_cta_below_threshold),
                    context
                ),
                onClick = onClaimCtaTap,
                isLoading = false,
                type = ButtonType.DeprecatedSmallButtonCta
            )
        }

        // A highlight colour string is parsed with Color.fromString; a null string uses
        // DefaultProgressColor.
        val progressColor = data.highlightColor?.let { Color.fromString(it) } ?: DefaultProgressColor
        // A zero is put in front so the scale starts at 0: thresholds [300, 600] become [0, 300,
        // 600]. An empty list uses the built-in ladder from 0 to 2000.
        val pointThresholds = if (data.pointThresholds.isNotEmpty()) {
            listOf(0) + data.pointThresholds
        } else {
            listOf(0, 250, 500, 1000, 1500, 2000)
        }
        // Every asterisk is removed, so "*50* to go" becomes "50 to go"; the subtitle below still
        // receives the raw text with asterisks.
        val subProgress = data.progressBarText?.replace("*", "")

        PointsProgressContent(
            currentPoints = data.currentPoints,
            pendingPoints = data.pendingPoints,
            progressColor = progressColor,
            subtitle = data.progressBarText?.let { StringResource(it) },
            pointThresholds = pointThresholds,
            subProgress = subProgress
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LinksTopPadding, bottom = LinksBottomPadding),
            horizontalArrangement = Arrangement.spacedBy(SectionSpacing, Alignment.CenterHorizontally)
        ) {
            // The tier details link is shown only when tierStatusDrawerData exists, but tapping it
            // calls data.onTierDetailsTap and not anything on that drawer data.
            if (data.tierStatusDrawerData != null) {
                Text(
                    text = stringResource(R.string.my_tier_details),
                    modifier = Modifier.clickable { data.onTierDetailsTap() },
                    style = TextStyles.link
                )
            }

            // Subscribers get a link to their subscription, everyone else an explanation of the program
            Row(
                modifier = Modifier.clickable {
                    // The same isSubscribed flag picks both the callback here and the label below,
                    // so the two always match; non-subscribers pass -1 to onHowItWorksTap.
                    if (isSubscribed) data.onManageSubscriptionTap() else data.onHowItWorksTap(-1)
                },
                horizontalArrangement = Arrangement.Center
            ) {
                if (isSubscribed) {
                    Text(
                        text = stringResource(R.string.manage_subscription),
                        style = TextStyles.link
                    )
                } else {
                    Text(
                        text = stringResource(R.string.how_it_works),
                        style = TextStyles.link
                    )
                }
            }
        }
    }
}
