/*
 * Bundles a RewardsInformation with an untyped list of cart rewards.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.RewardsInformation

data class ChoseReward(
    val rewards: RewardsInformation,
    val cartRewards: List<*>,
)
