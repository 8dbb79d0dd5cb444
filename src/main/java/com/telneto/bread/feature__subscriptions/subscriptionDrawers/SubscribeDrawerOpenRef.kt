package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument bound reference; a receiver that is not a SubscriptionDrawerViewModel makes invoke
 * throw ClassCastException.
 */
class SubscribeDrawerOpenRef(boundReceiver: Any?) : FunctionReferenceImpl(
    0,
    boundReceiver,
    SubscriptionDrawerViewModel::class.java,
    "onSubscribeDrawerOpen",
    "onSubscribeDrawerOpen()V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as SubscriptionDrawerViewModel).onSubscribeDrawerOpen()
    }
}
