/*
 * Renders a rewards panel in Jetpack Compose, choosing between an explainer and a list of reward
 * cards. RewardsContent picks the branch: an empty reward list shows a heading, a subtitle and an
 * illustration, and a non-empty one shows the same heading and subtitle followed by one card per
 * reward. Both branches draw their heading through TitleAndBody. RewardList drops null entries and
 * wraps each RewardState in a RewardCard, which hands its inner layout to ScanningRewardsContent.
 * The private RewardData values hold fixed sample text for the empty case and for a three-card
 * case.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RewardState
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.withTestTag
import androidx.compose.ui.res.painterResource

/**
 * Its empty rewards list sends RewardsContent down the HowItWorksContent branch.
 */
private val HowItWorksModel = RewardData(
    title = "Earning CyreRix rewards is easy!",
    body = "Scan in cafe to get closer to your next reward.",
    rewards = emptyList()
)

/**
 * The image has Uri.EMPTY plus a fallback drawable resource, and both trailing lambdas do nothing.
 */
private val sampleReward = RewardState(
    "$3 off a You Pick Two",
    StringResource("Redeem by Nov 12, 2022"),
    AsyncImageData(
        uri = Uri.EMPTY,
        contentDescription = "",
        fallbackResId = R.drawable.ico_rewards_generic_small
    ),
    {},
    {}
)

/**
 * The same sampleReward instance is listed three times, so RewardList draws three identical cards.
 */
private val RewardsModel = RewardData(
    title = "Yay! You have 2 CyreRix rewards.",
    body = "Redeem with your cashier and SAVE on your order.",
    rewards = listOf(sampleReward, sampleReward, sampleReward)
)

@Composable
fun HowItWorksContent(title: String, body: String) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleAndBody(title, body)

        // The painter is scoped with let so it is passed straight into the Image, which sits
        // smallSpacing below the text at a fixed 136 dp square.
        painterResource(id = R.drawable.cyrerix_heart_with_burst).let {
            Image(
                painter = it, contentDescription = "",
                modifier = Modifier
                    .padding(top = AppDimens.smallSpacing)
                    .size(136.dp)
            )
        }
    }

}

@Composable
fun RewardNameAndDescription(label: String, description: String, modifier: Modifier) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is shared by both texts, each with its own test tag, so anything
        // in it, such as padding, applies to both lines.
        val rewardNameTagged = modifier.withTestTag("reward_name")
        // Keyed on label, so the semantics lambda is rebuilt only when the label changes; it sets
        // the accessibility description to the label text itself.
        val rewardNameAction: SemanticsPropertyReceiver.() -> Unit = remember(label) {
            { contentDescription = label }
        }
        Text(
            text = label,
            modifier = rewardNameTagged
                .semantics(mergeDescendants = false, properties = rewardNameAction),
            style = TextStyles.buttonLarge
        )
        Text(
            text = description,
            modifier = modifier
                .withTestTag("reward_description"),
            style = TextStyles.subtitleMedium
        )
    }
}

@Composable
fun RewardCard(modifier: Modifier, state: RewardState) {

    // The caller's modifier comes first in the chain, so a height it sets (80 dp from RewardList)
    // constrains the later rewardCardHeight. mergeDescendants makes the card's contents read as
    // one accessibility node.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(AppDimens.rewardCardHeight)
            .semantics(mergeDescendants = true) {},
        shape = RoundedCornerShape(AppDimens.cardCornerRadius),
        elevation = 10.dp
    ) {

        // The value returned by ScanningRewardsContent is invoked directly with the current
        // composer and 0, so its content is composed inside this card.
        ScanningRewardsContent(state).invoke(currentComposer, 0)
    }
}

@Composable
fun RewardList(rewardData: RewardData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = AppDimens.horizontalPadding, start = AppDimens.horizontalPadding, bottom = AppDimens.mediumSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleAndBody(rewardData.title, rewardData.body)

        // Null entries are skipped, and each remaining card gets mediumSpacing above it.
        rewardData.rewards.filterNotNull().forEach { rewardState ->
            RewardCard(
                Modifier
                    .padding(top = AppDimens.mediumSpacing)
                    .height(80.dp),
                rewardState
            )
        }
    }

}

@Composable
fun RewardsContent(rewardData: RewardData) {

    // Only emptiness decides the branch; a list of nothing but nulls still goes to RewardList and
    // shows the heading with no cards.
    if (rewardData.rewards.isEmpty()) {

        HowItWorksContent(rewardData.title, rewardData.body)

    } else {

        RewardList(rewardData)

    }
}

@Composable
fun TitleAndBody(title: String, body: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the title gets an explicit color; the body text keeps the style's default.
        Text(
            text = title,
            modifier = Modifier.padding(top = AppDimens.mediumSpacing),
            color = ColorParser.titleText,
            style = TextStyles.tagLarge
        )

        Text(
            text = body,
            modifier = Modifier.padding(top = AppDimens.smallSpacing),
            style = TextStyles.subtitleLarge
        )
    }
}
