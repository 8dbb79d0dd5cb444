/*
 * Adapts SubscriptionDrawerViewModel.onDrawerDismiss to a (SubscriptionDrawerKind) -> Unit
 * function, so it can be passed wherever that lambda type is expected, and forwards each drawer
 * kind unchanged.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerKind as DrawerAction
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel

internal class HandleDrawerDismissReference(private val receiver: SubscriptionDrawerViewModel): (DrawerAction) -> Unit {
    override fun invoke(kind: DrawerAction) {
        receiver.onDrawerDismiss(kind)
    }
}
