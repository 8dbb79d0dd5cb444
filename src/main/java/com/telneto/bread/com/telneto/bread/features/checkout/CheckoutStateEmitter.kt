/*
 * Launches a coroutine in checkoutScope that emits Unit to navigation, then to events.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import kotlinx.coroutines.launch

fun CheckoutStateManager.refresh() = checkoutScope.launch {
    navigation.emit(Unit)
    events.emit(Unit)
}
