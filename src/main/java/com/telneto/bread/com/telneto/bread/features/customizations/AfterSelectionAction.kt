/*
 * Runs once a variant selection's nutrition-and-price request finishes. It launches a nutrition
 * fetch and a customization reload, then relabels a counted modifier when its menu item was found.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.common.models.ModifierItem
import customization.ModifierState

class AfterSelectionAction(
    private val model: NewCustomizationsViewModel,
    private val modItem: ModifierItem?,
    private val modifierItem: ModifierState
) : () -> Unit {
    override fun invoke() {
        NewCustomizationsViewModel.fetchNutrition(model)
        NewCustomizationsViewModel.reloadCustomizations(model)
        modItem?.let {
            if (modifierItem.isCounted) {
                NewCustomizationsViewModel.applyItemLabel(model, it, modifierItem)
            }
        }
    }
}
