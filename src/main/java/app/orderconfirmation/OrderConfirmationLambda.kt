package app.orderconfirmation

/** Hands the order confirmation's loaded Target flag to [onLoaded]. */
class OrderConfirmationLambda(private val onLoaded: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) = onLoaded(loaded)
}
