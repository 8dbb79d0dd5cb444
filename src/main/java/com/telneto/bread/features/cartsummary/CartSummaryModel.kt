package com.telneto.bread.features.cartsummary

import com.telneto.bread.order.CartModel
import javax.inject.Inject

/** The cart as the order summary reads it (its total and the gift cards in it). */
class CartSummaryModel @Inject constructor(val cartModel: CartModel)
