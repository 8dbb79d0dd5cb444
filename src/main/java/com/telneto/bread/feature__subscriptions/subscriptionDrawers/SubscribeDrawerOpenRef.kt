/*
 * Lets an untyped receiver serve as a callback that runs the subscribe-drawer open handler.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers


class SubscribeDrawerOpenRef(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        (receiver as SubscriptionDrawerViewModel).onSubscribeDrawerOpen()
    }
}
