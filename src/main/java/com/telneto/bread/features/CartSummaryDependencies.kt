/*
 * Exposes injected OrderCartManager and CartSummaryViewModel instances, and the constructor also
 * asks the app component to inject into this same object.
 */
package com.telneto.bread.features

import com.telneto.bread.TelnetoApp
import com.telneto.bread.features.cartsummary.CartSummaryViewModel
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class CartSummaryDependencies @Inject constructor(
    val cartModel: OrderCartManager,
    val cartSummaryModel: CartSummaryViewModel
) {
    init {
        TelnetoApp.getAppComponent().inject(this)
    }
}
