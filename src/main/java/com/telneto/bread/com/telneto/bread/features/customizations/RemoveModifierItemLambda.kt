/*
 * Removes a product component's modifier. It toggles the matching modifier item in the data
 * factory, clears that item's selection and quantity in the view state, then adds a
 * CustomizationAction of kind 4 to the cart and reloads ingredients with null.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationViewModel as CustomizationsViewModel

internal class RemoveModifierItemLambda(
    private val viewModel: CustomizationsViewModel,
    private val productComponent: ProductComponentView,
) {
    operator fun invoke() {
        val dataFactory = viewModel.dataFactory
        val modifierItem =
            dataFactory.findModifierItem(
                productComponent.modGroupID ?: 0L,
                productComponent.id,
            )
        if (modifierItem != null) {
            viewModel.dataFactory.toggleModifierItem(modifierItem)
        }
        if (modifierItem != null) {
            // Items from all groups are searched, and only the first one with the same id is
            // reset.
            viewModel.ingredientsState.viewState.customizationsData.value.values
                .flatten()
                .find { it.id == modifierItem.modItemId }
                .let {
                    if (it != null) {
                        it.isSelected.value = false
                        it.quantity?.value = 0
                    }
                }
        }
        viewModel.addToCart(
            CustomizationAction(
                kind = 4,
                owner = viewModel,
            ),
        )
        viewModel.loadIngredients(null)
    }
}
