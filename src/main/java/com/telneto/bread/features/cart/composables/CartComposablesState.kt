package com.telneto.bread.features.cart.composables

/**
 * The state of the cart's quantity selector drawer: not shown yet, open, or closed again.
 */
enum class CartComposablesState {
    INITIAL,
    OPEN,
    CLOSE,
}
