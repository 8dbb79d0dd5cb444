package com.telneto.bread.views

/**
 * Callbacks of the checkout sheet, by [kind]: 0 the keyboard was closed on the CVV field (the
 * field gives up focus), 1 the contact details were saved (the place-order button is updated).
 */
class CallbackListener(private val fragment: CheckoutBottomSheetFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.cvvEditText.clearFocus()
            else -> fragment.updatePlaceOrderButton()
        }
    }
}
