package app.cart.acquisition

/**
 * The choice on the in-cart subscription offer: buy once or subscribe.
 */
enum class ScreenEvent {
    ONE_TIME_PURCHASE,
    SUBSCRIBE,
}
