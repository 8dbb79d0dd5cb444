/*
 * Sends the current selectedCards through the view model's event callback as a SavePaymentMethods
 * event.
 */
package com.telneto.bread.features.payment


class SavePaymentMethodsReference(private var viewModel: PaymentSelectionViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.event(SavePaymentMethods(viewModel.selectedCards))
    }
}
