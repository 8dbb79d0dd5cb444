package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

import com.telneto.bread.common.composables.managers.ScreenEvent

/** The upsell drawer's decline tap: sent to the drawer, which then closes. */
class CafeSelectedEvent(private val viewModel: SubscriptionUpsellDrawerViewModel) : ScreenEvent(), () -> Unit {
    override fun invoke() = viewModel.composeManager.emit(this)
}

/** The upsell drawer's call to action: sent to the drawer, which opens the subscription registration. */
class AddressSelectedEvent(private val viewModel: SubscriptionUpsellDrawerViewModel) : ScreenEvent(), () -> Unit {
    override fun invoke() = viewModel.composeManager.emit(this)
}
