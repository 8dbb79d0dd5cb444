package com.telneto.bread.features.payment

import analytics2.AnalyticsTracker
import kotlin.jvm.internal.FunctionReferenceImpl

class BackCtaTapReference(var activity: PaymentMethodsActivity) :
    FunctionReferenceImpl(0, activity, PaymentMethodsActivity::class.java, "onBackCTATap", "onBackCTATap()V", 0),
    Function0<Unit> {
    /**
     * The analytics event is sent only for subscriptions. Back handling then runs in every case.
     */
    override fun invoke() {
        if (activity.model.isSubscriptions)
            AnalyticsTracker.sendEventWithoutData(activity.model.subscriptionsPaymentAnalytics.tracker, "Back CTA Tap")
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
