package com.telneto.bread.views

/**
 * Forwards the selected position to the layout's listener; yields null when no listener is set.
 */
class PaymentSectionBindLambda(
    private val layout: PaymentSectionLayout,
    private val data: PaymentSectionLayout.Data): (Int)->Unit? {
    /**
     * The position goes to the listener as given, with no range check here.
     */
    override fun invoke(position: Int): Unit? {
        return layout.listener?.onPaymentCardSelected(position)
    }
}
