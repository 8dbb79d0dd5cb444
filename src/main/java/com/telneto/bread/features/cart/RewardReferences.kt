package com.telneto.bread.features.cart

import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.RewardsInformation

/**
 * The rewards view model's actions the cart view model is handed (CartViewModelFactory binds them):
 * send the cart's pending promo code, start adding the item a reward needs, and take newly loaded
 * rewards information.
 */
typealias ApplyPromoCodeReference = () -> Unit
typealias AddMissingItemToRedeemRewardReference = (Reward) -> Unit
typealias AssignRewardsReference = (RewardsInformation) -> Unit
