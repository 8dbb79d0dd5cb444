/*
 * Builds a coroutine block that requests customization information for the current opt set's item
 * from the session tracker and collects the flow with a PdpEventCollector holding the callback. A
 * missing opt set gives item id 0. A gift-card-only cart passes a fixed card status, and any other
 * cart passes null.
 */
package com.telneto.bread.features.pdp

import app.cart.utils.CartHelper
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that loads the customization information and hands it to a collector. */
internal fun PlacardDetailsViewModel.loadOptions(callback: () -> Unit): suspend CoroutineScope.() -> Unit = {
    val itemId =
        getPlacardDetailsModel().optSet?.itemId ?: 0L
    val isGiftCardPurchase = CartHelper.isGiftCardOnlyCart(sessionTracker.orderRepository)
    (if (isGiftCardPurchase) {
        val cardStatus = 500000L
        sessionTracker.getCustomizationInformation(
            cardStatus,
            itemId
        )
    } else {
        sessionTracker.getCustomizationInformation(
            null,
            itemId
        )
    }).collect(PdpEventCollector(this@loadOptions, callback, 1))
}
