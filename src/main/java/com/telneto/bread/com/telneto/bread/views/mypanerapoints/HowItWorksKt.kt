/*
 * Builds the "How it Works" points tab. HowItWorksContent puts HowToEarnLayout in TelnetoLayout's
 * main slot and RewardStoreButtonContent in its footer, and both get the same nullable content.
 * Only the footer button receives onRewardStoreCtaClick. ProTipCard draws a single card row with a
 * remote icon beside an uppercased headline and sub-copy. The top-level vals build a fixed
 * HowToEarn.Content from three line items, a pro tip and a CTA label. The non-composable overload
 * drops the composer and flag arguments and forwards only the first two.
 */
@file:JvmName("HowItWorksKt")

package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.unit.dp
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnOpenCtaClickReference
import com.telneto.bread.common.composables.layout.TelnetoLayout
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.cardFrame
import com.telneto.bread.common.models.points.HowToEarn
import app.theme.TextStyles

@Composable
fun HowItWorksContent(
    content: HowToEarn.Content?,
    onRewardStoreCtaClick: OnOpenCtaClickReference
) {
    TelnetoLayout(
        content = {
            with(HowToEarnLayout(content)) { invoke() }
        },
        footerContent = {
            RewardStoreButtonContent(content, onRewardStoreCtaClick).let { buttonContent ->
                with(buttonContent) {
                    // The invoke here is declared as a ColumnScope extension member of
                    // RewardStoreButtonContent. It resolves only because with supplies the
                    // instance and the footer lambda supplies a ColumnScope receiver.
                    invoke()
                }
            }
        }
    )
}

/** [HowItWorksContent] in the compiled form the how-it-works tab content (Java) calls: the composer and flags follow. */
fun HowItWorksContent(
    content: HowToEarn.Content?,
    onRewardStoreCtaClick: OnOpenCtaClickReference,
    composer: androidx.compose.runtime.Composer?,
    changed: Int,
) = HowItWorksContent(content, onRewardStoreCtaClick)

/**
 * The caller's modifier comes first in the chain, so its settings apply before the full-width
 * fill, card frame and rounded background added here.
 */
@Composable
fun ProTipCard(
    data: HowToEarn.ProTip.SafeUIData,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .wrapContentHeight()
            .cardFrame(22.dp, 16.dp)
            .background(data.bgColor, RoundedCornerShape(12.dp)),
        horizontalArrangement = l_2.b,
        verticalAlignment = e_2.k
    ) {
        // The icon gets 16dp padding on every side, which also sets its distance from the text
        // column.
        RemoteImage(
            data = data.iconImageData,
            modifier = Modifier
                .padding(16.dp)
                .align(e_2.l),
        )

        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = l_2.d,
            horizontalAlignment = e_2.n
        ) {
            // The headline is uppercased when drawn, so "pro tip" and "PRO TIP" in the data look
            // the same on screen.
            Text(
                text = data.headline.uppercase(),
                style = TextStyles.headlineStyle,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            // The 36dp end padding keeps the sub-copy from running into the card's trailing edge.
            Text(
                text = data.subCopy,
                style = TextStyles.bodyStyle,
                modifier = Modifier.padding(end = 36.dp)
            )
        }
    }
}

/**
 * These three entries become the items list of howToEarnContent, in display order Earn, Claim,
 * Redeem.
 */
val lineItems = listOf(
    HowToEarn.LineItem(
        title = "Earn",
        text = "10 points for every $1 you spend",
        imageKey = ""
    ),
    HowToEarn.LineItem(
        title = "Claim",
        text = "Your rewards with your points and choose your FREE fave",
        imageKey = ""
    ),
    HowToEarn.LineItem(
        title = "Redeem",
        text = "In the app, online at checkout, or at your cafe",
        imageKey = ""
    )
)

val proTip = HowToEarn.ProTip(
    iconImageKey = "",
    headline = "PRO TIP",
    backgroundColor = "",
    subCopy = "Watch for bonus points to earn rewards even faster!"
)

val exploreRewards = StringResource("Explore Rewards")

/**
 * Combines the line items, pro tip and CTA label into one content object; title1 and title2 split
 * the heading into "How it" and "Works".
 */
val howToEarnContent = HowToEarn.Content(
    scanEarnImageKey = "",
    disclaimer = "For more information on Example Bakery’s policies, please view our [Terms & Conditions](www.examplebakery.example).",
    tabName = "How it Works",
    proTip = proTip,
    items = lineItems,
    ctaText = exploreRewards,
    title = "",
    title1 = "How it",
    title2 = "Works"
)
