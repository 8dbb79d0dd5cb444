/*
 * Lets an untyped receiver serve as a callback that runs the update-drawer open handler.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers


class UpdateDrawerOpenRef(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        (receiver as SubscriptionDrawerViewModel).onUpdateDrawerOpen()
    }
}
