package com.telneto.bread.order

/**
 * Where the checkout drawer's detail screens (special instructions, contact info) were opened
 * from: the cart or the profile. Passed in their arguments under "type".
 */
enum class OrderType2 {
    CART,
    PROFILE
}
