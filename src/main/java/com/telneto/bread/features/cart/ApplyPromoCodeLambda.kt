/*
 * Removes the reward matching the captured promo code through the view model's repository,
 * suspending until done.
 */
package com.telneto.bread.features.cart

internal class ApplyPromoCodeLambda(private val appliedPromoCode: String, private val viewModel: CartViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.removeRewardByCode(appliedPromoCode)
    }
}
