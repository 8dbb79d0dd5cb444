/*
 * Adapts SubscriptionDrawerViewModel to a (DrawerAction) -> Unit function: each call forwards the
 * given SubscriptionDrawerKind, imported here under the DrawerAction alias, to onDrawerDismiss.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerKind as DrawerAction
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel

// receiver: SubscriptionDrawerViewModel
class DrawerDismissReference(private val receiver: SubscriptionDrawerViewModel) : (DrawerAction) -> Unit {
    override fun invoke(action: DrawerAction) {
        receiver.onDrawerDismiss(action)
    }
}
