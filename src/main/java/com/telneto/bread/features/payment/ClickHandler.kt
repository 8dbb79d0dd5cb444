package com.telneto.bread.features.payment

class ClickHandler(
    private val owner: PaymentSelectionViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Codes 0 and 1 add a campus card and 2 adds PayPal. Any other value, negatives included,
        // adds PayPal for a subscription.
        when (kind) {
            0 -> owner.event.invoke(AddCampusCard(fromSubscription = false))
            1 -> owner.event.invoke(AddCampusCard(fromSubscription = true))
            2 -> owner.event.invoke(AddPaypal(fromSubscription = false))
            else -> owner.event.invoke(AddPaypal(fromSubscription = true))
        }
    }
}
