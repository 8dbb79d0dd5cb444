/*
 * Turns a fixed kind number into an add-payment event sent through the owner's event callback.
 */
package com.telneto.bread.features.payment

class ClickHandler(
    private val owner: PaymentSelectionViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 1 add a campus card with false or true, 2 sends PayPal false, and any other
        // value, including negatives, sends PayPal true.
        when (kind) {
            0 -> owner.event.invoke(AddCampusCard(false))
            1 -> owner.event.invoke(AddCampusCard(true))
            2 -> owner.event.invoke(AddPaypal(false))
            else -> owner.event.invoke(AddPaypal(true))
        }
    }
}
