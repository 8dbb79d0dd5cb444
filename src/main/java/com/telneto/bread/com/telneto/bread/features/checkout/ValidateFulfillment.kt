package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * The checkout asks for the order's fulfillment time to be checked again: while the cart has a
 * check pending, the time it holds is cleared.
 */
object ValidateFulfillment : CheckoutResult(0)
