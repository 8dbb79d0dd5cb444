package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.common.composables.layout.LayoutCallbacks
import com.telneto.bread.features.profile.communicationpreferences.CallbackDispatcher

class CalculatePriceCoroutine(private val viewModel: SubscriptionDrawerViewModel) {

    /**
     * Suspends until calculatePrice returns, so it must be called from a coroutine or suspend
     * function.
     */
    suspend operator fun invoke() {
        viewModel.calculatePriceUseCase.calculatePrice(CallbackDispatcher(17), LayoutCallbacks(20))
    }
}
