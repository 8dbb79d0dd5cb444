/*
 * Acts as a no-argument callback for a call-to-action tap, selecting an order type on the view
 * model and logging a matching analytics event.
 */
package com.telneto.bread.features.order.incafeordering

import com.telneto.bread.common.models.OrderType

class CtaTapHandler(
    private val receiver: InCafeOrderingViewModel,
    private val _arity: Int,
) : () -> Unit {

    override operator fun invoke() {
        when (_arity) {
            0 -> {
                receiver.selectOrderType(OrderType.RPU)
                receiver.cafeRepository.analyticsTracker.sendEventWithoutData("Cafe Ordering - To-Go CTA tap")
            }
            else -> {
                // Any _arity other than 0, including negatives, picks dine-in.
                receiver.selectOrderType(OrderType.DINEIN)
                receiver.cafeRepository.analyticsTracker.sendEventWithoutData("Cafe Ordering - Dine-In CTA tap")
            }
        }
    }
}
