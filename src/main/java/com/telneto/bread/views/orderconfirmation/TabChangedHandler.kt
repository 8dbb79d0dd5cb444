/*
 * Records the selected tab in the view model's uiState, then logs which tab was tapped.
 */
package com.telneto.bread.views.orderconfirmation

import analytics2.AnalyticsTracker

class TabChangedHandler(
    private val receiver: OrderConfirmationViewModel,
) : Function1<Int, Unit> {
    override fun invoke(tabIndex: Int) {
        // The state update runs before logging, and copy keeps every other field unchanged.
        receiver.uiState.value = receiver.uiState.value.copy(selectedTabIndex = tabIndex);
        // Only index 0 logs the cafe details event; any other index, such as 1 or even -1, logs
        // the pickup event.
        if (tabIndex == 0) {
            AnalyticsTracker.sendEventWithoutData(
                receiver.orderConfirmationAnalytics.analytics,
                "Order Confirmation - Cafe Details Tap",
            )
            return
        } else {
            AnalyticsTracker.sendEventWithoutData(
                receiver.orderConfirmationAnalytics.analytics,
                "Order Confirmation - How to PickUp Tap",
            )
            return
        }
    }
}
