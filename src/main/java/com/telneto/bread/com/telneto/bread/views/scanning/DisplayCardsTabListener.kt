/*
 * Handles a tab change on the scan screen. It swaps the cards shown in the view model's shared
 * uiState and stores the tapped position as the index. It then sends the analytics event for that
 * tab with the geofence context.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import analytics2.AnalyticsTracker
import kotlinx.coroutines.flow.update

internal class DisplayCardsTabListener(private val viewModel: ScanAndEarnViewModel) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        viewModel.uiState.update {
            it.copy(
                displayCards = when (position) {
                    // Position 0 shows the payment method items. Any other position shows only the
                    // loyalty card, or an empty list when that card is null.
                    0 -> viewModel.paymentMethodItems
                    else -> listOfNotNull(viewModel.loyaltyCardItem)
                },
                index = position
            )
        }
        when (position) {
            0 -> {
                val analyticsHandler = viewModel.getAnalytics()
                AnalyticsTracker.sendEvent(
                    "Scan & Earn: Earn & Pay",
                    analyticsHandler.buildGeofenceContext()
                )
            }
            else -> {
                val analyticsHandler = viewModel.getAnalytics()
                AnalyticsTracker.sendEvent(
                    "Scan & Earn: Earn Only",
                    analyticsHandler.buildGeofenceContext()
                )
            }
        }
    }
}
