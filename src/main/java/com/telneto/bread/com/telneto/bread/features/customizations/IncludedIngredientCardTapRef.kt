package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.runtime.h2_2

/**
 * Bound reference to [CustomizationViewModel.onIncludedIngredientCardTap]: selects the tab of the
 * group holding the item with the component's parent id, then selects that item.
 */
class IncludedIngredientCardTapRef(private val receiver: Any?) :
    (ProductComponentView) -> Unit {
    override fun invoke(componentView: ProductComponentView) {
        val viewModel = this.receiver as CustomizationViewModel
        // A missing parent id becomes 0, so it then matches only an item whose id is
        // 0.
        val targetId = componentView.parentModItemId ?: 0L
        val ingredientsState = viewModel.ingredientsState
        @Suppress("UNCHECKED_CAST")
        val data = ingredientsState.viewState.customizationsData.value as Map<ModifierGroupView, List<ModifierItemView>>
        // Takes the first group, in map iteration order, that contains the target item.
        val entry = data.entries.firstOrNull { groupEntry ->
            groupEntry.value.any { it.id == targetId }
        }
        val parentGroupName = entry?.key?.name
        // The tab index is the group's position among all keys. For example, with groups [A, B]
        // and the item in B, the index is 1.
        val existingIndex = data.keys
            .map { it.name }
            .toMutableList()
            .indexOf(parentGroupName)
        // If no group matched, indexOf yields -1 and the tab falls back to 0.
        ingredientsState.viewState.activeTabIndex.value = if (existingIndex <= -1) 0 else existingIndex
        val productsForGroup = entry?.value
        val item = productsForGroup?.firstOrNull { it.id == targetId }
        val locatedIndex = productsForGroup?.indexOf<ModifierItemView?>(item)
        // The selection changes only when a group was found. viewState is replaced with a copy
        // rather than mutated in place.
        if (locatedIndex != null) {
            ingredientsState.viewState = ingredientsState.viewState.copy(selectedIngredientIndex = h2_2(locatedIndex))
        }
    }
}
