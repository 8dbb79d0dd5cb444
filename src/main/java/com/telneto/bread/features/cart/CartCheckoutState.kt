/*
 * Holds the cart repository and order cart manager used by the sync; canCheckout starts false
 * until CartSyncCoroutine sets it.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

internal class CartCheckoutState @Inject constructor(val cartRepository: CartRepository, val cartModel: OrderCartManager) {
    var canCheckout: Boolean = false
}
