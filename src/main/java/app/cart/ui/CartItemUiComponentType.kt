package app.cart.ui

/** Which part of a cart item row a tap came from; the rows pass null for the row itself. */
enum class CartItemUiComponentType
