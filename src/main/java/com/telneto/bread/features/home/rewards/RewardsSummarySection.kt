package com.telneto.bread.features.home.rewards

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.rewards.CartRewardData

/**
 * A rewards summary section: a header with its call to action, the member's progress towards the next reward,
 * the rewards on offer under [rewardsTitle], an optional banner card and a footer button.
 */
data class RewardsSummarySection(
    val image: AsyncImageData?,
    val title: StringResource,
    val label: String?,
    val subtitle: StringResource?,
    val description: String?,
    val actionText: StringResource,
    val onActionClick: () -> Unit,
    val progress: SectionProgress?,
    val progressComplete: Boolean?,
    val rewards: List<CartRewardData>,
    val rewardsTitle: StringResource?,
    val bannerCard: Any?,
    val footerText: StringResource,
    val footerEnabled: Boolean,
    val onFooterClick: () -> Unit,
) : RewardsSection(0) {

    /** [points] earned, [percent] of the way to the next reward, with the labels at the bar's two ends. */
    data class SectionProgress(val points: Int, val percent: Float, val startLabel: String?, val endLabel: String?)
}
