package shared.app.core.callbacks

/** Hears the taps of a payment section: on the section itself and on one of its cards (by position). */
interface PaymentListener {
    fun onPaymentSectionClicked()

    fun onPaymentCardSelected(position: Int)
}
