package contracts

/** What the [checkout.CheckoutModel] tells the checkout screen. */
interface CheckoutView {
    fun onPaymentFlowClosed()
    fun onOrderPlaced()
}
