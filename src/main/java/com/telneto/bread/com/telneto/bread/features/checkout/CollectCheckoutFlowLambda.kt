/*
 * Collects the view model repository's amount events and passes each one to an a_2 built with the
 * view model and 9.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.text.input.internal.a_2

class CollectCheckoutFlowLambda(private val checkoutViewModel: CheckoutViewModel3) {
    suspend fun collectCheckoutFlow() {
        (checkoutViewModel.repository).amountEvents.collect(a_2(checkoutViewModel, 9))
    }
}
