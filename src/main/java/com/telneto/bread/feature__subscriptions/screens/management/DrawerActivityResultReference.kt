/*
 * Wraps SubscriptionDrawerViewModel as an ActivityResult callback: each invocation passes the
 * result unchanged to its onPaymentResult, so the handler fits wherever an (ActivityResult) ->
 * Unit is expected.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import androidx.activity.result.ActivityResult
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel

// receiver: SubscriptionDrawerViewModel
class DrawerActivityResultReference(private val receiver: SubscriptionDrawerViewModel) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        receiver.onPaymentResult(result)
    }
}
