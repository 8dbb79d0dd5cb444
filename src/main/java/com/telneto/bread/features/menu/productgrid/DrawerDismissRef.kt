/*
 * Wraps the drawer view model so its onDrawerDismiss can be handed out as a one-argument callback,
 * passing the drawer kind through as given, including null.
 */
package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerKind as DrawerAction
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel

/**
 * Adapts onDrawerDismiss to a (DrawerAction) -> Unit callback.
 */
class DrawerDismissRef(
    private val viewModel: SubscriptionDrawerViewModel
) : Function1<DrawerAction?, Unit> {

    override fun invoke(drawerKind: DrawerAction?) {
        viewModel.onDrawerDismiss(drawerKind)
    }
}
