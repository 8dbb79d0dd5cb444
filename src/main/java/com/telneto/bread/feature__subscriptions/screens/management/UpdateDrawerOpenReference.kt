package com.telneto.bread.feature__subscriptions.screens.management

import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel

// receiver: SubscriptionDrawerViewModel
class UpdateDrawerOpenReference(private val receiver: SubscriptionDrawerViewModel) : () -> Unit {
    /**
     * Each invocation runs the upgrade drawer's open hook (its view tracking).
     */
    override fun invoke() {
        receiver.drawerPresenter.buildUpgradeDrawer().baseData.onDrawerOpen()
    }
}
