/*
 * Handles the tap on the add promo code option. It logs an analytics event through the checkout
 * repository, then navigates to AddSubscriptionsPromoActivity.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import analytics2.AnalyticsTracker
import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.addPromoCode.AddSubscriptionsPromoActivity

/**
 * Implements () -> Unit, so an instance can be passed anywhere a plain click lambda is expected.
 */
class AddPromoCodeAction(private val viewModel: AnnualPlanPaymentViewModel) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.sendEventWithoutData(
            viewModel.checkoutRepository.analytics,
            "Add Promo Code Tap"
        )
        // The navigator has to provide the app's activity classes
        NavigatorHolder.getNavigator() as ActivityClassProvider
        // Navigation goes through the view model's channel rather than starting the activity
        // directly.
        viewModel.navigationChannel.navigate(NavigationData(AddSubscriptionsPromoActivity::class.java))
    }
}
