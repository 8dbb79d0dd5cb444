/*
 * When invoked as a suspending function, passes its promo code to removeRewardByCode on the view
 * model's cart repository.
 */
package com.telneto.bread.features.cart.rewards

class ApplyPromoCodeLambda(private val viewModel: RewardsCartViewModel, private val promoCode: String) :
    suspend () -> Unit {
    override suspend fun invoke() {
        val cartRepo = viewModel.cartRepository
        cartRepo.removeRewardByCode(promoCode)
    }
}
