package com.telneto.bread.features.payment

/**
 * The payment selection state's event handler: hands each event of the payment screen (add a card,
 * edit one, save the selection, …) to the view model's event channel, which the payment methods
 * screen observes.
 */
class CheckoutRepository(private val viewModel: PaymentViewModel) : (Any) -> Unit {
    override fun invoke(event: Any) {
        viewModel.eventChannel.setValue(event)
    }
}
