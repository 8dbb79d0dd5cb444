/*
 * Shows the card's redeemed rewards modal when invoked; each kind value takes a branch that makes
 * this same call.
 */
package com.telneto.bread.com.telneto.bread.features

class LtoCardClickAction(
        val ltoCard: RewardPromoCard,
        val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                ltoCard.showRedeemedRewardsModal()
            }
            1 -> {
                ltoCard.showRedeemedRewardsModal()
            }
            else -> {
                ltoCard.showRedeemedRewardsModal()
            }
        }
    }
}
