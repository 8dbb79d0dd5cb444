package com.telneto.bread.features

import com.telneto.bread.order.CartModel

/**
 * Holds the cart model the home screen's eGift card offer checks: the offer is left out when the
 * order's cafe does not sell eGift cards.
 */
class EGiftCardHelper(val cartModel: CartModel?)
