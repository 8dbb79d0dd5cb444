package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateDrawerOpenRef(boundReceiver: Any?) : FunctionReferenceImpl(
    0,
    boundReceiver,
    SubscriptionDrawerViewModel::class.java,
    "onUpdateDrawerOpen",
    "onUpdateDrawerOpen()V",
    0
), Function0<Unit> {

    /**
     * The bound receiver is cast here, so any other receiver type throws ClassCastException.
     */
    override fun invoke() {
        (receiver as SubscriptionDrawerViewModel).onUpdateDrawerOpen()
    }
}
