/*
 * Acts as a no-argument callback that asks the view model's navigation channel to open
 * AddSubscriptionsPromoActivity with the CHANGE_EXISTING_PROMO extra set to true.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.addPromoCode.AddSubscriptionsPromoActivity
import subscriptionsinjection.SubscriptionsInjector

class ChangePromoCodeReference(
    private val viewModel: AnnualPlanPaymentViewModel
) : () -> Unit {
    override operator fun invoke() {
        // Resolves the subscriptions component; the value is not used.
        SubscriptionsInjector.component
        // The destination is passed as a class, and the extras map carries only that one Boolean
        // flag.
        viewModel.navigationChannel.navigate(
            NavigationData(
                destination = AddSubscriptionsPromoActivity::class.java,
                extras = mutableMapOf(
                    "CHANGE_EXISTING_PROMO" to true
                )
            )
        )
    }
}
