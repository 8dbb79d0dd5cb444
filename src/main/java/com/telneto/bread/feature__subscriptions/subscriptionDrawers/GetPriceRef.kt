package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.common.models.CafeRequestCallback
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * getPrice takes a callback, but this adapted reference exposes it as a no-argument function.
 */
class GetPriceRef(boundReceiver: Any?) : AdaptedFunctionReference(
    0,
    boundReceiver,
    SubscriptionDrawerViewModel::class.java,
    "getPrice",
    "getPrice(Lkotlin/jvm/functions/Function0;)V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as SubscriptionDrawerViewModel).getPrice(CafeRequestCallback(25))
    }
}
