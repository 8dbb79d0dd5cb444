/*
 * Gathers reward discounts into one list for a redemption request, built from a promo code, a
 * Reward, or a ready list.
 */
package com.telneto.bread.common.models

class RedeemReward {
    val discounts: List<RedeemRewardItem>

    constructor(promoCode: String?, type: RewardType?) {
        discounts = arrayListOf(RedeemRewardItem(promoCode, type))
    }

    constructor(promoCode: String?, type: RewardType?, name: String?, classificationType: ClassificationType?) {
        discounts = arrayListOf(RedeemRewardItem(promoCode, type, name, classificationType))
    }

    /**
     * Delegates to the four-argument constructor, so the list holds one item made from the
     * reward's promo code, type, name and classification.
     */
    constructor(reward: Reward) : this(
        reward.promoCode,
        reward.type,
        reward.name,
        reward.classificationType
    )

    constructor(discounts: List<RedeemRewardItem>) {
        this.discounts = discounts
    }
}
