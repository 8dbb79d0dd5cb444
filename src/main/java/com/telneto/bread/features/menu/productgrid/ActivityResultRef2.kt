package com.telneto.bread.features.menu.productgrid

import androidx.activity.result.ActivityResult
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel

/**
 * Forwards each ActivityResult unchanged to the drawer view model's onPaymentResult.
 */
class ActivityResultRef2(
    private val viewModel: SubscriptionDrawerViewModel
) : Function1<ActivityResult, Unit> {

    override fun invoke(result: ActivityResult) {
        viewModel.onPaymentResult(result)
    }
}
