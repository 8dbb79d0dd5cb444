/*
 * Handles a click on a modifier item: it refreshes the owning group's quantity total, checks the
 * add limits, flips the item's selection and records the change. The customization data map of
 * groups to items belongs to the view state and is both read and written here. A newly selected
 * item with a "Regular" variant goes to SelectVariantAction, while every other accepted click adds
 * a ModifierItemAction to the cart and reloads ingredients.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationViewModel as CustomizationsViewModel

import androidx.compose.runtime.h2_2
import com.telneto.bread.R

internal class ModifierItemClickLambda(
    private val viewModel: CustomizationsViewModel,
    private val item: ModifierItemView,
) {
    operator fun invoke() {
        val groups = viewModel.ingredientsState
            .viewState
            .customizationsData
            .value
            .keys
        // group stays null when no key matches modifierGroupId; the total is then not updated, and
        // singleItemAllowed below is false.
        val group = groups.firstOrNull { it.id == item.modifierGroupId }
        if (group != null) {
            CustomizationsViewModel.updateQuantityTotal(viewModel, group)
        }
        // Only a value equal to false sends the click to showLimitExceeded at the end.
        if (item.isAddButtonEnabled.value != false) {
            val dataFactory = viewModel.dataFactory
            val modifierItem = dataFactory.findModifierItem(item.modifierGroupId, item.id)
            val singleItemAllowed = group?.isSingleItemAllowed == true
            val isSelected = item.isSelected.value
            // In a single-item group, clicking an out-of-stock or already selected item does
            // nothing, so tapping the only selection cannot clear it.
            if ((item.isOutOfStock || isSelected) && singleItemAllowed) return
            if (!isSelected) {
                // Block adding once the maximum number of additions is reached
                if (CustomizationsViewModel.hasReachedMaxAdditions(viewModel) && !singleItemAllowed) {
                    viewModel.showMessage(R.string.customization_limit_exceeded)
                    return
                }
                // Items without a price are checked against the free customization limit
                if (item.price == null &&
                    dataFactory.nutritionAndPriceInformation
                        ?.let { dataFactory.checkFreeCustomizations(it, checkMax = true) } == true
                ) {
                    viewModel.showMessage(R.string.customization_limit_exceeded)
                    return
                }
            }
            if (!isSelected) {
                // Every item in the group is cleared before the clicked one is set to true, so a
                // single-item group ends with one selection.
                if (singleItemAllowed) {
                    group
                        ?.let {
                            viewModel.ingredientsState.viewState.customizationsData.value[it]
                        }?.forEach { it.isSelected.value = false }
                }
            }
            // The item is toggled before the variant check, so a previously unselected item is now
            // true and can take the variant path.
            item.isSelected.value = !item.isSelected.value
            if (modifierItem != null) {
                dataFactory.toggleModifierItem(modifierItem)
            }
            // Only the first variant whose type is exactly "Regular" counts, and a deselect skips
            // that branch even when one exists.
            val variants = item.variants.value.firstOrNull { it.variantType == "Regular" }
            if (item.isSelected.value && variants != null) {
                CustomizationsViewModel.launchAction(viewModel) { SelectVariantAction(variants, item, viewModel, false, 0)() }
            } else {
                viewModel.addToCart(
                    ModifierItemAction(
                        kind = 1,
                        owner = viewModel,
                        item = modifierItem,
                        selection = item,
                    ),
                )
                // This is called with 0, while RemoveModifierItemLambda passes null.
                viewModel.loadIngredients(0)
            }

            // This is reset after either path, but it is left unchanged when the click is refused
            // through showLimitExceeded.
            viewModel.ingredientsState.viewState.startIndexOfIncludedIngredientsRow = h2_2(0)
        } else {
            viewModel.showLimitExceeded()
        }
    }
}
