/*
 * Collects the sides drawer's flow with a collector built from the view model, returning at once
 * if the drawer state or flow is null.
 */
package com.telneto.bread.features.menu.combo

import androidx.compose.foundation.text.input.internal.a_2
import kotlinx.coroutines.CoroutineScope

internal class CollectSidesFlowLambda(private val viewModel: ComboViewModel) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val state = viewModel.sidesDrawerState ?: return
    val sidesFlow = state.sidesFlow ?: return
    sidesFlow.collect(a_2(viewModel, 25))
  }
}
