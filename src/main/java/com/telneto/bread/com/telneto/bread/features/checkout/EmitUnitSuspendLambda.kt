/*
 * Emits a single Unit into the view model's mutableEvents flow.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

suspend fun EmitUnitSuspendLambda(viewModel: CheckoutViewModel2) {
    viewModel.mutableEvents.emit(Unit)
}
