/*
 * Wraps the cart's rewards card as a three-argument composable function that resolves its string
 * resources against the held context and forwards everything, with the composer, to
 * RewardsComponents.RewardsCard.
 */
package com.telneto.bread.features.cart

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import coil.util.k_2
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.rewards.RewardsComponents
import app.rewards.RewardsChoiceModalData

/** The UI for Rewards inside Cart */
class RewardsCardComposable(
    val items: List<*>,
    val rewardsStyle: RewardsChoiceModalData,
    val titleText: StringResource,
    val context: Context,
    val detailItems: List<StringResource>?,
    val subtitleText: StringResource?,
    val onRewardClick: RewardClickAction
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        i: Int
    ) {
        RewardsComponents.RewardsCard(
            items = items,
            rewardsStyle = rewardsStyle,
            titleText = k_2.R(titleText, context),
            detailText = detailItems?.let { k_2.N(it, context, " \u00b7 ") },
            subtitleText = subtitleText?.let { k_2.R(it, context) },
            onRewardClick = onRewardClick,
            composer = composer,
            72
        )
    }
}
