/*
 * Loads the combo on the IO dispatcher at the first pick-product step, using the combo state's id
 * when present, else the view model's comboId.
 */
package com.telneto.bread.features.menu.combo

import com.telneto.bread.features.menu.usecases.ComboLoadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchComboLambda(private val viewModel: ComboViewModel) {
  suspend operator fun invoke(): ComboLoadResult {
    val useCase = viewModel.fetchComboUseCase
    val comboId = viewModel.getComboState().comboId ?: viewModel.comboId
    val stepType = ComboStep.PICK_PRODUCT_ONE
    return withContext(Dispatchers.IO) { useCase.loadCombo(comboId, stepType) }
  }
}
