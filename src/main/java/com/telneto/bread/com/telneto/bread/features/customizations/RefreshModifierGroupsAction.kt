/*
 * Walks every modifier group in the current customizations data and recomputes its quantity total
 * through the view model's updateQuantityTotal, in map order.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationViewModel as CustomizationsViewModel

import kotlinx.coroutines.CoroutineScope

class RefreshModifierGroupsAction(
    private val viewModel: CustomizationsViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.ingredientsState.viewState.customizationsData.value.forEach {
            CustomizationsViewModel.updateQuantityTotal(viewModel, it.key)
        }
    }
}
