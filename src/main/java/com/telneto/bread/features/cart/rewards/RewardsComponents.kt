/*
 * Compose UI for the cart's rewards: a header row with a title, an optional detail line and an
 * optional tappable link. Below the header sits either a lazy list of rewards sorted by
 * RewardPointsSorter or a plain column of reward cards, and the rewards choice modal comes last.
 * RewardHeader is shared by both section builders. RewardCard wraps one CartRewardData in a
 * bordered, elevated card whose tap runs a RewardActionRunner and whose test tag records the
 * redeemed state. The RewardsComponents object exposes JvmStatic entry points with extra composer
 * and flag arguments that forward to the top-level composables.
 */
package com.telneto.bread.features.cart.rewards

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.com.telneto.bread.features.checkout.ItemSelectCallback
import com.telneto.bread.features.cart.OpenCtaClickReference
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.cart.rewards.RewardItemContent
import com.telneto.bread.features.cart.rewards.RewardActionRunner
import com.telneto.bread.com.telneto.bread.views.accounthub.AccountHubListLambda
import com.telneto.bread.common.composables.layout.LazyListLayout
import com.telneto.bread.common.models.Reward
import androidx.compose.ui.res.painterResource
import app.rewards.RewardsChoiceModalData
import app.rewards.showRewardModal
import theme.AppColors
import app.ui.typography.AppDimens
import app.theme.TextStyles

/**
 * Always draws the header and shows the modal after the column, but adds the list only when at
 * least one reward exists, so an empty list still yields a header and the modal.
 */
@Composable
fun RewardsSection(
    rewards: List<Reward>,
    rewardsChoiceModalData: RewardsChoiceModalData,
    headerTitle: String,
    infoText: String?,
    editText: String?,
    onHeaderCtaClick: OpenCtaClickReference
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(AppColors.background, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RewardHeader(title = headerTitle, subtitle = infoText,
            ctaText = editText, onClick = onHeaderCtaClick)

        // sortedWith returns a new list, so the caller's list keeps its order; only the sorted
        // copy reaches the list content.
        val nextRewards = rewards.sortedWith(RewardPointsSorter())
        if (nextRewards.isNotEmpty()) {
            // AccountHubListLambda receives the sorted rewards and 5 and is invoked with the lazy
            // list scope to emit the items; the content padding lies inside the scrolling area.
            LazyListLayout(
                modifier = Modifier.withTestTag("cart_rewards_container").padding(
                    top = AppDimens.listTopPadding
                ),
                contentPadding = PaddingValues(start = 15.dp, end = 15.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
                content = { AccountHubListLambda(nextRewards, 5).invoke(this) }
            )
        }
    }

    showRewardModal(rewardsChoiceModalData)
}

/**
 * The caller's modifier comes first, and the test tag and a card-wide click handler running
 * RewardActionRunner(data, 0) are appended to it.
 */
@Composable
fun RewardCard(data: CartRewardData, modifier: Modifier) {
    val context = LocalContext.current
    // imgData is used twice: inside the test tag and as an argument to RewardItemContent.
    val imgData = coil.util.k_2.R(data.name, context)
    // If imgData renders as X, a redeemed reward is tagged reward_X_redeemed and any other reward
    // reward_X_redeem.
    val rewardStatus = if (data.isRedeemed) "redeemed" else "redeem"
    Card(
        modifier = modifier.withTestTag("reward_${imgData}_${rewardStatus}")
            .clickableWithInteraction(onClick = RewardActionRunner(data, 0)),
        shape = RoundedCornerShape(AppDimens.cardCornerRadius),
        backgroundColor = AppColors.background,
        border = BorderStroke(1.dp, AppColors.cardBorder),
        elevation = 16.dp
    ) {
       RewardItemContent(data, imgData, context)
    }
}

const val DEFAULT_VALUE = 0

// Sample reward values
private val nameText = StringResource("\$1 Off Breakfast Sandwich")
private val expirationText = StringResource("REDEEM BY 10/08/2022")
private val emptyImageData = AsyncImageData(uri = Uri.EMPTY, "", R.drawable.ico_rewards_default)
private val emptyStringResource = StringResource("")

private val addRewardAction = ItemSelectCallback(12)
private val removeRewardAction = ItemSelectCallback(16)
private val swapRewardAction = ItemSelectCallback(17)
private val descriptionPressAction = ItemSelectCallback(10)
private val eligiblePages: List<String> = emptyList()

/**
 * With a null tint no colour filter is set and the drawable keeps its own colours; otherwise the
 * whole image is tinted to that colour.
 */
@Composable
fun LearnMoreLink(
    modifier: Modifier,
    tint: Color? = null,
    onClick: () -> Unit
) {
    Image(
        painterResource(id = R.drawable.info_new),
        contentDescription = "learn more",
        modifier = modifier.clickableWithInteraction { onClick() },
        colorFilter = tint?.let { ColorFilter.tint(it) }
    )
}

/**
 * A fixed 60dp full-width row in which SpaceBetween keeps the title column at the start and pushes
 * the link text to the end.
 */
@Composable
fun RewardHeader(
    title: String,
    subtitle: String?,
    ctaText: String?,
    onClick: OpenCtaClickReference
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(
                start = 15.dp,
                top = AppDimens.headerTopPadding,
                end = AppDimens.headerEndPadding,
                bottom = AppDimens.itemSpacing
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            Modifier,
            horizontalAlignment = Alignment.Start
        ) {
            Text(title, style = TextStyles.titleLarge)
            // The type check also skips a null subtitle, so the title stands alone when no detail
            // text is given.
            if (subtitle is String) {
                Text(text = subtitle, style = TextStyles.displayMedium)
            }
        }
        // With a null ctaText nothing is drawn at the end and onClick can never run.
        ctaText?.let {
            Text(
                text = it,
                style = TextStyles.linkSmall,
                modifier = Modifier.clickable { onClick() }
            )
        }
    }
}

/** The cart's rewards card in the compiled form RewardsCardComposable calls it. */
object RewardsComponents {
    /**
     * As [RewardsSection], for the cart's own reward cards: the header (title, detail line, the
     * link a tap on which runs [onRewardClick]) over a card per reward, then the rewards choice
     * modal. The composer and flags are the compiled form's, unused by the Compose stand-in.
     */
    @Composable
    @JvmStatic
    fun RewardsCard(
        items: List<*>,
        rewardsStyle: RewardsChoiceModalData,
        titleText: String,
        detailText: String?,
        subtitleText: String?,
        onRewardClick: OpenCtaClickReference,
        composer: Composer?,
        changed: Int
    ) {
        // Unlike RewardsSection this is a plain Column with no background, padding or test tag,
        // and the rewards keep their given order without sorting.
        Column {
            RewardHeader(title = titleText, subtitle = detailText, ctaText = subtitleText, onClick = onRewardClick)
            // Entries that are not CartRewardData, nulls included, are dropped without notice;
            // each remaining entry becomes a RewardCard with an empty Modifier.
            items.filterIsInstance<CartRewardData>().forEach { RewardCard(it, Modifier) }
        }
        // The modal is shown after the column even when no item survives the filter.
        showRewardModal(rewardsStyle)
    }

    /** One reward's card ([RewardCard]) in the compiled form the account hub's reward list calls. */
    @Composable
    @JvmStatic
    fun RewardItem(data: CartRewardData, modifier: Modifier, composer: Composer?, changed: Int) = RewardCard(data, modifier)

    /** [LearnMoreLink] in the compiled form the scanning reward row calls (composer, flags and defaults mask unused). */
    @Composable
    @JvmStatic
    @JvmName("LearnMoreLink")
    fun LearnMoreLink(modifier: Modifier, tint: Color?, onClick: () -> Unit, composer: Composer?, changed: Int, defaults: Int) =
        com.telneto.bread.features.cart.rewards.LearnMoreLink(modifier, tint, onClick)
}
