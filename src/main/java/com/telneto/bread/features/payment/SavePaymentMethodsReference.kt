package com.telneto.bread.features.payment

import kotlin.jvm.internal.FunctionReferenceImpl

class SavePaymentMethodsReference(private var viewModel: PaymentSelectionViewModel) :
    FunctionReferenceImpl(0, viewModel, PaymentSelectionViewModel::class.java, "savePaymentMethods", "savePaymentMethods()V", 0),
    Function0<Unit> {
    /**
     * Emits the current selection through the event callback. The default callback does nothing.
     */
    override fun invoke() {
        viewModel.event(SavePaymentMethods(viewModel.selectedCards))
    }
}
