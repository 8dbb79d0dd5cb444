/*
 * Emits a single true into the view model's mutableEvents when run from a coroutine.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

class EmitTrueAction(private val viewModel: OrderRecoveryViewModel) {
    suspend fun run() {
        viewModel.mutableEvents.emit(true)
    }
}
