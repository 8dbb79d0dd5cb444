package com.telneto.bread.features.cart.rewards

/** A reward card's cart action: opens the cart when the card's offer is already in it. */
interface RewardCartActions {
    fun openCart()
}
