/*
 * Passes the card's promo code to the callback when invoked; every kind makes the same call.
 */
package com.telneto.bread.com.telneto.bread.features

class LtoRewardAction(
    val callback: (String) -> Unit,
    val ltoCard: RewardPromoCard,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Adds the card's reward.
            0 -> {
                callback(ltoCard.promoCode)
            }
            // Removes the card's reward.
            else ->  {
                callback(ltoCard.promoCode)
            }
        }
    }
}
