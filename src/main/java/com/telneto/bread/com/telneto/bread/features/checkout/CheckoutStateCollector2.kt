/*
 * Collects the checkout repository's tip updates on behalf of a tip options view model, suspending
 * for as long as collection runs.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.text.input.internal.a_2
import kotlinx.coroutines.CoroutineScope

class CheckoutStateCollector2(private val viewModel: TipOptionsViewModel) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.checkoutRepository.tipUpdates.collect(a_2(viewModel, 10))
  }
}
