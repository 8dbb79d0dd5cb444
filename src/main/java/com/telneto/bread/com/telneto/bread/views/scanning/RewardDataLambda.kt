/*
 * Wraps a RewardData as a composable lambda: kind 0 draws RewardsContent, any other kind draws
 * RewardList, each given updateChangedFlags(9) as flags.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.runtime.Composer
import app.orderui.ComposeUtils

class RewardDataLambda(
    val rewardData: RewardData,
    changed: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> RewardsContent(rewardData, p1, ComposeUtils.updateChangedFlags(9))
            else -> RewardList(rewardData, p1, ComposeUtils.updateChangedFlags(9))
        }
    }
}
