package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.common.composables.layout.LayoutCallbacks
import com.telneto.bread.features.profile.communicationpreferences.CallbackDispatcher

/** The drawer presenter's price request: it runs the presenter's price use case. */
class CalculatePriceCoroutine(private val viewModel: SubscriptionDrawerViewModel2) : suspend () -> Unit {

    /**
     * Suspends until calculatePrice returns, so it must be called from a coroutine or suspend
     * function.
     */
    override suspend operator fun invoke() {
        viewModel.calculatePriceUseCase.calculatePrice(CallbackDispatcher(17)::invoke, LayoutCallbacks(20)::invoke)
    }
}
