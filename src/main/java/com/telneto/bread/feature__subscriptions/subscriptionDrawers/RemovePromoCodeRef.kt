/*
 * Clears the drawer's promo code, then requests a fresh price so that the price is computed
 * without the code.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers


class RemovePromoCodeRef(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        val viewModel = receiver as SubscriptionDrawerViewModel
        viewModel.drawerState.promoCode = null
        viewModel.getPrice(DrawerViewModelAction(viewModel, 7))
    }
}
