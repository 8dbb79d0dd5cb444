package com.telneto.bread.com.telneto.bread.features.cart.rewards

import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

/**
 * The cart's rewards helper: holds the cart repository and the cart model that reward changes go
 * through. The cart and home view models hold one; none of its members is called yet.
 */
class RewardsHelper @Inject constructor(
    val cartRepository: CartRepository,
    val cartModel: OrderCartManager,
)
