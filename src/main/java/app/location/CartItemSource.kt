package app.location

/**
 * Where items added to the cart came from; sent (by name) as the add-item call's upsell query, so
 * the back end can answer with upsells for that place.
 */
enum class CartItemSource {
    NONE,
    CART,
    PRODUCT,
}
