/*
 * Renders the "What's Included" card from USCWhatsIncludedCardData. WhatsIncludedCard draws a
 * flat, full-width rounded card with the title, then a spaced column of features, and passes each
 * FeatureItem to WhatsIncludedFeature. WhatsIncludedFeature lays out a green check mark beside the
 * item's optional title and body. A private sample instance holds fixed feature copy in the same
 * shape.
 */
package app.extensions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.R
import com.telneto.bread.common.models.SubscriptionTiersContent.LandingContent.FeatureItem
import com.telneto.bread.views.orderconfirmation.recovery.drawablePainter

/** Sample content for the "What's Included" card. */
private val sampleWhatsIncludedData = USCWhatsIncludedCardData(
    "What's Included",
    listOf(
        FeatureItem("One drink every 2 hours, every day.", "Unlimited hot & iced coffee"),
        FeatureItem("Hot teas and refreshing iced options.", "Teas & select iced teas included"),
        FeatureItem("More ways to sip, any time.", "Fountain drinks & select beverages"),
        FeatureItem("On eligible orders.", "Unlimited $0 delivery fee"),
        FeatureItem("Including Sip Club Saturday deals.", "Surprise savings & exclusive perks"),
        FeatureItem("And so much more...", "Extra birthday week treat")
    )
)

/** Card listing the title and the included features. */
@Composable
fun WhatsIncludedCard(data: USCWhatsIncludedCardData) {
    // Zero elevation keeps the card flat, so only the container color sets it apart from the
    // background. The start and end padding inset it, and the bottom padding spaces it from
    // whatever follows.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = AppDimens.contentPadding,
                end = AppDimens.contentPadding,
                bottom = AppDimens.cardBottomPadding
            ),
        shape = RoundedCornerShape(AppDimens.cardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            h_2.s(data.title, Modifier.padding(bottom = AppDimens.titleBottomPadding))
            // featureSpacing serves as both the vertical padding and the gap between rows, so the
            // space above the first row and below the last matches the space between rows.
            Column(
                modifier = Modifier.padding(vertical = AppDimens.featureSpacing),
                verticalArrangement = Arrangement.spacedBy(AppDimens.featureSpacing)
            ) {
                // Rows render in list order; an empty features list leaves only the title and the
                // padding.
                data.features.forEach { WhatsIncludedFeature(it) }
            }
        }
    }
}

/** Single feature row: a check mark followed by the optional title and body. */
@Composable
fun WhatsIncludedFeature(data: FeatureItem) {
    // CenterVertically centers the check mark against the text column, whether it holds one line
    // or two.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the check mark as decorative for accessibility, since
        // the text carries the meaning. The end padding separates it from the text.
        Image(
            painter = drawablePainter(R.drawable.check_mark_green),
            contentDescription = null,
            modifier = Modifier.padding(end = AppDimens.contentPadding)
        )
        Column {
            // Each text line is drawn only when its value is non-null, so an item with neither
            // title nor body shows only the check mark.
            data.title?.let { Text(text = it, style = AppTypography.featureTitle) }
            data.body?.let { Text(text = it, style = AppTypography.featureBody) }
        }
    }
}
