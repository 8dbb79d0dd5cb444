/*
 * Sets each modifier group's description label from its selection rules and the current order
 * state. It writes into the group's description state, which the modifier group renderer reads as
 * its headline.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationViewModel as CustomizationsViewModel

import com.telneto.bread.R
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.extensions.StringResource
import kotlinx.coroutines.CoroutineScope

class UpdateGroupLabelsAction(
    private val viewModel: CustomizationsViewModel,
) {

    @Suppress("CyclomaticComplexMethod", "LoopWithTooManyJumpStatements")
    suspend operator fun invoke(scope: CoroutineScope) {

        // The total adds the quantities of selected items only, and a null quantity counts as 0.
        viewModel.ingredientsState.viewState.customizationsData.value.forEach { (group, items) ->
            // Total quantity of the selected items in the group
            val total = items
                .filter { it.isSelected.value }
                .fold(0) { acc, item -> acc + (item.quantity?.value ?: 0) }
            var groupDescription = group.description
            val userCount = viewModel.dataFactory
            // A single-choice group with several items always reads "Choose 1", whether or not the
            // order is pending.
            if (group.maxAllowed == 1 && items.size > 1) {
                group.description.value = StringResource("Choose 1").string
            } else if (group.maxAllowed > 1 && group.minAllowed == 0  || group.maxAllowed == 1 && items.size == 1 || userCount.currentOrderItem?.pending != true) {
                //No description needed in this case
                groupDescription.value = null
            } else {
                // Total selections out of the max allowed
                groupDescription.value = TelnetoApp.getRes().getString(R.string.customization_assortment_item_name, total, group.maxAllowed)
            }
        }
    }
}
