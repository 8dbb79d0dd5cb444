package com.telneto.bread.features.cart

import androidx.activity.result.ActivityResult
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel

/**
 * Forwards every activity result unchanged to the subscription drawer view model's result handler.
 */
class ActivityResultFunction(
    private val receiver: SubscriptionDrawerViewModel
) : Function1<ActivityResult, Unit> {
    override operator fun invoke(p0: ActivityResult) {
        receiver.onPaymentResult(p0)
    }
}
