/*
 * Exposes an injected OrderCartManager, and construction also asks the app component to inject
 * into this instance.
 */
package com.telneto.bread.features

import com.telneto.bread.TelnetoApp
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class CartModelDependencies @Inject constructor(
    val cartModel: OrderCartManager
) {
    init {
        TelnetoApp.getAppComponent().inject(this)
    }
}
