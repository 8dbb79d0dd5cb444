/*
 * A () -> Unit callback that builds the subscribe drawer and publishes it as the presenter's
 * current drawer state.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel

internal class OnSubscribeDrawerOpenReference(private val receiver: SubscriptionDrawerViewModel) : () -> Unit {
    override fun invoke() {
        receiver.drawerPresenter.drawerState.value = receiver.drawerPresenter.buildSubscribeDrawer()
    }
}
