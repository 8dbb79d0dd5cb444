package com.telneto.bread.features.cart

/** Sends the cart's pending promo code (the cart view model runs it after each refresh). */
typealias ApplyPromoCodeReference = () -> Unit
