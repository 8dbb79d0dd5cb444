/*
 * A function object in which the integer action selects one drawer behaviour. The behaviours are
 * sending an analytics event, opening the learn-more modal, reading the modal state, reloading the
 * annual plan, or rebuilding a drawer state. Actions 2 and 3 reload the plan and pass along a new
 * instance with action 4 or 6, which rebuilds the subscribe or update drawer state respectively.
 * Action 1 returns the modal state value; every other branch returns Unit, which is why the return
 * type is Any?.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import analytics2.AnalyticsTracker
import callbacks.GroupedCallback
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.reloadAnnualPlan
import kotlinx.coroutines.flow.update

class SubscriptionUpsellDrawerAction(
    private val viewModel: SubscriptionDrawerViewModel,
    // Selects which of the drawer actions below this instance runs
    private val action: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                AnalyticsTracker.sendEventWithoutData(
                    viewModel.subscribeDrawerAnalytics.analytics,
                    event = "Subscription Upsell Drawer View - Learn More Tap"
                )
                viewModel.learnMoreModalManager.showLearnMoreModal(null, GroupedCallback(14))
                Unit
            }
            1 -> viewModel.learnMoreModalManager.modalState.value
            2 -> {
                reloadAnnualPlan(
                    viewModel.annualPlanPaymentViewModel,
                    false,
                    SubscriptionUpsellDrawerAction(viewModel, 4),
                    3
                )
                Unit
            }
            3 -> {
                reloadAnnualPlan(
                    viewModel.annualPlanPaymentViewModel,
                    false,
                    SubscriptionUpsellDrawerAction(viewModel, 6),
                    3
                )
                Unit
            }
            4 -> {
                // The update lambda ignores the current value and replaces it with a freshly built
                // state.
                viewModel.subscribeDrawerState.update { viewModel.buildSubscribeDrawerState() }
                Unit
            }
            5 -> {
                AnalyticsTracker.sendEventWithoutData(
                    viewModel.subscribeDrawerAnalytics.analytics,
                    event = "Subscription Upsell Drawer - Unlimited Sip Club T&C Link Tap"
                )
                Unit
            }
            6 -> {
                viewModel.updateDrawerState.update { viewModel.buildUpdateDrawerState() }
                Unit
            }
            else -> {
                // Any action outside 0 to 6 lands here and sets the update state by direct
                // assignment rather than through update.
                viewModel.updateDrawerState.value = viewModel.buildUpdateDrawerState()
                Unit
            }
        }
    }
}
