package app.cart.source

/**
 * The screen the cafe confirmation was opened from, passed on under "CONFIRM_CAFE_PREVIOUS_LOCATION".
 */
enum class PreviousLocation {
    CART,
    RECENTS_AND_FAVS,
    PRODUCT_GRID,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun resolve(fromCart: Boolean, fromRecentsAndFavs: Boolean): PreviousLocation =
            CartRecentsResolver.resolve(fromCart, fromRecentsAndFavs)
    }
}
