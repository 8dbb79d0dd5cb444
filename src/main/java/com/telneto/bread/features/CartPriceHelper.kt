package com.telneto.bread.features

import com.telneto.bread.features.cartsummary.CartSummaryViewModel
import com.telneto.bread.order.OrderCartManager

/**
 * The cart and its summary model, held together for the cart screen's minimum-amount checks
 * (the curbside minimum reads the cart's order type and cafe, and the subtotal through the summary).
 */
class CartPriceHelper(
    val cartModel: OrderCartManager,
    val cartSummaryModel: CartSummaryViewModel,
)
