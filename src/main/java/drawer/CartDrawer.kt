package drawer

/**
 * The cart screen's drawer under the checkout sheet. When the guest asked to place the order from
 * the drawer, [shouldPlaceOrder] is set and the sheet submits as soon as it starts.
 */
class CartDrawer {
    var shouldPlaceOrder: Boolean = false

    /** Called as the sheet goes on to submit the order: the drawer's request is used up. */
    fun checkoutHandler() {
        shouldPlaceOrder = false
    }
}
