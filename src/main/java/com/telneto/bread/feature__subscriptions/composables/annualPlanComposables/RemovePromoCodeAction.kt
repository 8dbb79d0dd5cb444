/*
 * Removes the applied promo code from the subscriptions model and requests a new price.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

class RemovePromoCodeAction(private val viewModel: AnnualPlanPaymentViewModel) : () -> Unit {
    override fun invoke() {
        // The code is read from the last price response and recorded as seen only when it is
        // present.
        val id = viewModel.subscriptionsModel.priceResponse?.mappedPromoCode

        if (id != null) {
            viewModel.subscriptionsModel.seenPromoCodes.add(id)
        }

        viewModel.subscriptionsModel.appliedPromoCode = null
        viewModel.subscriptionsModel.promoApplied = false
        // The price is re-fetched last, after the applied code and flag are cleared, so the
        // request is made without the promo.
        viewModel.getPrice()
    }
}
