package checkout

/** A screen that shows the checkout sheet and holds the sheet's [CheckoutModel]. */
interface CheckoutHost {
    fun getCheckoutModel(): CheckoutModel
}
