package com.telneto.bread.com.telneto.bread.features.checkout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class CheckoutStateResetCoroutine(private val controller: CheckoutController) :
  suspend (CoroutineScope) -> Unit {
  /**
   * update retries on contention, so the copy always comes from the latest state.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Replaces the state with an unchanged copy of itself.
    controller.submitButtonState.update { it.copy() }
  }
}
