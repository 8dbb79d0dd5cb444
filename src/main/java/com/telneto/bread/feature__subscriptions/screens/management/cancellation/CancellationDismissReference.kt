package com.telneto.bread.feature__subscriptions.screens.management.cancellation


// Bound reference to CancellationHandler.dismiss().
class CancellationDismissReference(private val receiver: Any?) : () -> Unit {

    /**
     * Lets this reference be passed wherever a () -> Unit is expected.
     */
    override fun invoke() {
        invokeDismiss()
    }

    /**
     * Throws ClassCastException if the bound receiver isn't a CancellationHandler.
     */
    fun invokeDismiss()  {
        // Calls dismiss() on the bound receiver.
        (receiver as CancellationHandler).dismiss()
    }
}
