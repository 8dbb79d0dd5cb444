/*
 * Lets an untyped receiver serve as a no-argument callback that requests the drawer view model's
 * price.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.common.models.CafeRequestCallback

class GetPriceRef(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        (receiver as SubscriptionDrawerViewModel).getPrice(CafeRequestCallback(25))
    }
}
