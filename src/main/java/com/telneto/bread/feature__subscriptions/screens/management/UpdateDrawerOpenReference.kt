package com.telneto.bread.feature__subscriptions.screens.management

import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel

// receiver: SubscriptionDrawerViewModel
class UpdateDrawerOpenReference(private val receiver: SubscriptionDrawerViewModel) : () -> Unit {
    /**
     * Each invocation forwards straight to onDrawerOpened on the drawer controller.
     */
    override fun invoke() {
        receiver.updateDrawerController.onDrawerOpened()
    }
}
