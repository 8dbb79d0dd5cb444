package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import kotlin.jvm.internal.FunctionReferenceImpl

class RemovePromoCodeRef(boundReceiver: Any?) : FunctionReferenceImpl(
    0,
    boundReceiver,
    SubscriptionDrawerViewModel::class.java,
    "removePromoCode",
    "removePromoCode()V",
    0
), Function0<Unit> {

    override fun invoke() {
        val viewModel = receiver as SubscriptionDrawerViewModel
        // Cleared before getPrice is called, so the state holds no promo code when repricing
        // starts.
        viewModel.drawerState.promoCode = null
        viewModel.getPrice(DrawerViewModelAction(viewModel, 7))
    }
}
