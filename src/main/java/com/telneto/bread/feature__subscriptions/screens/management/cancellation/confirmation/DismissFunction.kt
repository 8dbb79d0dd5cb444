/*
 * Adapts the handler's dismiss call into a no-argument function value.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

class DismissFunction(
    private val handler: CancellationConfirmationHandler
) : () -> Unit {
    override fun invoke() {
        handler.dismiss()
    }
}
