/*
 * Back handler that logs a Back CTA Tap event only for flows opened from subscriptions, then hands
 * off to the activity's back dispatcher.
 */
package com.telneto.bread.features.payment

import analytics2.AnalyticsTracker

class BackCtaTapReference(var activity: PaymentMethodsActivity) :
    Function0<Unit> {
    override fun invoke() {
        if (activity.viewModel.fromSubscriptions)
            AnalyticsTracker.sendEventWithoutData(activity.viewModel.subscriptionsPaymentAnalytics.analytics, "Back CTA Tap")
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
