/*
 * Applies each order tracker variant to the screen state. The header is rebuilt from the variant,
 * and the Gamma variant also switches to tab 1, the how-to-pickup tab; other variants keep the
 * current tab.
 */
package com.telneto.bread.views.orderconfirmation

import app.order.status.SealedVariant
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class OrderStateCollector(val viewModel: OrderConfirmationViewModel) : FlowCollector<SealedVariant> {
    override suspend fun emit(value: SealedVariant) {
        viewModel.uiState.update { it: OrderConfirmationState ->
            val trackerState = viewModel.buildTrackerState(value)
            it.copy(
                selectedTabIndex = if (value == SealedVariant.Gamma.INSTANCE) 1 else it.selectedTabIndex,
                orderStatus = trackerState
            )
        }
    }
}
