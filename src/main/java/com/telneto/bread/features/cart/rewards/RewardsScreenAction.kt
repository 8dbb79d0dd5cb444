/*
 * Dispatches rewards screen actions by index. It either resets the choice modal state or logs an
 * analytics tap before running the matching view model action.
 */
package com.telneto.bread.features.cart.rewards

import analytics2.AnalyticsTracker
import app.rewards.RewardsChoiceModalData

internal class RewardsScreenAction(
    private val viewModel: RewardsCartViewModel,
    private val `$callbackIndex`: Int
) : () -> Unit {

    override fun invoke() {
        when (this.`$callbackIndex`) {
            0 -> viewModel.rewardsChoiceModalState.value = RewardsChoiceModalData()
            1 -> {
                // Analytics is sent before handleChooseDifferentItem, so the tap is logged even if
                // that call throws.
                AnalyticsTracker.sendEventWithoutData(
                    viewModel.outOfStockProductModalAnalytics.analytics,
                    "OOS Product Modal - Choose Different Item CTA Tap"
                )
                viewModel.handleChooseDifferentItem()
            }

            2 -> {
                AnalyticsTracker.sendEventWithoutData(
                    viewModel.outOfStockProductModalAnalytics.analytics,
                    "Change Order Setup Tap - OOS Modal"
                )
                viewModel.events.send(AllergensLabelContent)
            }

            else -> {
                // Any index other than 0, 1 or 2 only records this event, with an empty data map.
                viewModel.trackAnalyticsEvent("Learn More Drawer - No Thanks link", emptyMap())
            }
        }
    }
}
