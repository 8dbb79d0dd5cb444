/*
 * Turns a RewardsInformation into a HomePointsCardData and draws that data as a points card with
 * Jetpack Compose. The extension toPointsCardData reads the home-screen card content and the
 * points detail through null-safe chains, so a missing branch leaves the matching fields null.
 * PointsCard then fills each null field it reads with a bundled string resource or default. It
 * hands the icon, balance and call-to-action to PointsSummaryRow, which lays them out in one row.
 * The learn-more link exists only when the caller passes non-null modalData, and the composables
 * keep no state of their own.
 */
package com.telneto.bread.views.mypanerapoints

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import coil.util.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonColors
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.HorizontalSpacer
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.GradientColor
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.staticLoyaltyPointsHomeCardUriPng
import com.telneto.bread.common.models.points.LoyaltyPoints
import com.telneto.bread.features.cart.rewards.LearnMoreLink
import app.ui.text.StyledText
import theme.AppColors
import app.ui.typography.AppDimens
import app.theme.TextStyles

/**
 * Stacks a heading, the summary row and a sub-copy row in one padded column; server-supplied text
 * wins over the bundled fallback strings wherever it is present, and onCtaClick is passed
 * unchanged to the row's button.
 */
@Composable
fun PointsCard(
    data: HomePointsCardData,
    modalData: ModalData?,
    onCtaClick: () -> Unit,
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier.padding(horizontal = AppDimens.spacingLarge),
    ) {
        Text(
            text = data.tierName?.let {
                StringResource(it).R(context)
            } ?: StringResource(R.string.home_points_card_title).R(context),
            modifier = Modifier
                .padding(bottom = AppDimens.spacingLarge),
            textAlign = TextAlign.Center,
            style = TextStyles.overlineSmall,
        )

        PointsSummaryRow(
            iconImageData = AsyncImageData(
                contentDescription = "",
                uri = data.iconImageKey?.let { it.staticLoyaltyPointsHomeCardUriPng }
                    ?: Uri.EMPTY,
                fallbackResId = R.drawable.my_telneto_points_icon
            ),
            pointsAmount = StringResource(
                R.string.points_value,
                data.pointsAmount?.toInt() ?: 0
            ),
            ctaCopy = data.ctaCopy?.let { StringResource(it) }
                ?: StringResource(R.string.home_points_card_cta_below_threshold),
            onCtaClick = onCtaClick
        )

        Row {
            StyledText(
                text = if (data.isPointsExpiringSoon) {
                    StringResource(
                        R.string.home_points_card_subcopy_expiring,
                        data.pointsExpiryDate
                            ?.let { DateFormatter().toDateTime(it, "yyyy-MM-dd") }
                            ?.let { DateFormatter().getMonthAndDay(it) } ?: ""
                    )
                } else {
                    data.subCopy?.let { StringResource(it) }
                        ?: StringResource(R.string.home_points_card_subcopy)

                }.R(context),
                fontSize = 13.sp,
                color = AppColors.textSecondary
            )
            // The link appears only for non-null modalData, and its click passes that same object
            // to ModalController.show.
            if (modalData != null) {
                LearnMoreLink(
                    modifier = Modifier
                        .padding(start = AppDimens.spacingSmall)
                        .align(Alignment.CenterVertically),
                    onClick = { ModalController.show(modalData) }
                )
            }
        }
    }
}

/**
 * Puts the icon and balance on the left and the button on the right; fillMaxWidth with
 * SpaceBetween and the spacer pushes the two groups to opposite edges.
 */
@Composable
fun PointsSummaryRow(
    iconImageData: AsyncImageData,
    pointsAmount: StringResource,
    ctaCopy: StringResource,
    onCtaClick: () -> Unit,
) {
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            RemoteImage(
                data = iconImageData,
                modifier = Modifier
                    .width(36.dp)
                    .clearAndSetSemantics { }
            )

            val points = pointsAmount.R(context)
            Text(
                text = points,
                modifier = Modifier
                    .padding(start = 5.dp),
                style = TextStyles.bodyLarge
                    .let { style ->
                        // Shrink the balance text once it has three or more digits
                        if (points
                                .filter { it.isDigit() }.length >= 3
                        ) {
                            // Only digits are counted, so separators and words don't change the
                            // result. "1,250 pts" has four digits and is drawn at three quarters
                            // of the bodyLarge size. "85 pts" has two digits and keeps the full
                            // size.
                            style.copy(
                                fontSize = style.fontSize * 0.75
                            )
                        } else {
                            style
                        }
                    }
            )
        }

        HorizontalSpacer()

        ButtonWithStyle(
            text = ctaCopy.R(context),
            onClick = onCtaClick,
            fillWidth = false,
            colors = ButtonColors.HeartyGreenWhite,
        )
    }
}

/**
 * Builds a HomePointsCardData from two gradient stops. Mapping to hexValue keeps only the colours,
 * so the positions 0.0 and 1.0 are discarded, and every string in the expiring-points info is
 * empty.
 */
private val staticInit = listOf(
    GradientColor(hexValue = "#FFE4EBD4", gradientPosition = 0.0f),
    GradientColor(hexValue = "#FFFFFF", gradientPosition = 1.0f)
)
    .let { backgroundGradients ->
        HomePointsCardData(
            gradientColors = backgroundGradients.map { it.hexValue },
            expiringPointsModalData = LoyaltyPoints.ExpiringPointsInfo(
                subtitle = "",
                title = "",
                ctaText = "",
                secondaryCtaText = "",
                ctaWebV2URL = "",
                ctaAppV2URL = ""
            )
        )
    }

/**
 * Copies fields one to one from pointsContent.homeScreenCard and pointsDetail and applies no
 * defaults. If either parent is null, every field drawn from it is null in the result, and the
 * defaults come later in PointsCard.
 */
fun RewardsInformation.toPointsCardData(): HomePointsCardData {
    val backgroundImageKey =
        this.pointsContent?.homeScreenCard?.backgroundImageKey
    val iconImageKey =
        this.pointsContent?.homeScreenCard?.iconImageKey
    val tierDisplayName =
        this.pointsContent?.homeScreenCard?.tierDisplayName
    val backgroundGradientColor =
        this.pointsContent?.homeScreenCard?.backgroundGradientColor

    // The gradient is a single colour with a null position; a null server colour falls back to a
    // fixed hex value, so gradientColors always holds exactly one entry.
    val backgroundGradient =
        listOf(
            GradientColor(
                hexValue = backgroundGradientColor ?: "#E4EBD4" ,
                gradientPosition = null
            ),
        )

    val currentBalance =
        this.pointsDetail?.currentPointsBalance
    val pointsToNextThreshold =
        this.pointsDetail?.pointsToNextPointThreshold
    val ctaText =
        this.pointsContent?.homeScreenCard?.ctaText

    // The pending-points subtitle is used only when the pending balance is above zero and that
    // subtitle is non-empty. Otherwise, or when it is null, the general subtitle is used, and that
    // can itself be null. A pending balance of 40 shows the pending text; a balance of 0, or a
    // null balance counted as 0, falls back.
    val subTitle =
        this.pointsContent?.homeScreenCard?.pendingPointsSubtitle?.let { subtitle ->
            if ((this.pointsDetail?.pendingPointsBalance ?: 0) > 0 && subtitle.isNotEmpty()) subtitle else null
        } ?: this.pointsContent?.homeScreenCard?.subtitle

    val minPointsRequiredToLoadCard =
        this.pointsDetail?.minPointsThreshold
    val pointsExpiryDate =
        this.pointsDetail?.pointsExpiryDate
    val expiringPointsInfo =
        this.pointsContent?.homeScreenCard?.expiringPointsInfo


    return HomePointsCardData(
        backgroundImageKey = backgroundImageKey,
        gradientColors = backgroundGradient.map { it.hexValue },
        iconImageKey = iconImageKey,
        tierName = tierDisplayName,
        pointsAmount = currentBalance,
        pointsThreshold = pointsToNextThreshold,
        ctaCopy = ctaText,
        subCopy = subTitle,
        minPointsThreshold = minPointsRequiredToLoadCard,
        pointsExpiryDate = pointsExpiryDate,
        expiringPointsModalData = expiringPointsInfo
    )
}
