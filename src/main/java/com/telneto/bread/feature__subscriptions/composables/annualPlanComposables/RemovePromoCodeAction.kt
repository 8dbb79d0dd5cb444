package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

class RemovePromoCodeAction(private val viewModel: AnnualPlanPaymentViewModel) : () -> Unit {
    override fun invoke() {
        val id = viewModel.subscriptionsModel.priceData?.mappedPromoCode

        if (id != null) {
            viewModel.subscriptionsModel.autoAppliedAddOns.add(id)
        }

        // The code is cleared before getPrice, so the repriced total no longer includes it.
        viewModel.subscriptionsModel.promoCode = null
        viewModel.subscriptionsModel.promoStatusMessage = null
        viewModel.getPrice()
    }
}
