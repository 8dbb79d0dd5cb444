/*
 * Replaces modifierGroups with a new mutable list of the names of the customization data's keys,
 * in the map's iteration order; an empty map yields an empty list.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.runtime.MutableState

internal class CollectModifierGroupsLambda(
    private val modifierGroups: MutableState<List<String>>,
    private val viewState: CustomizationsViewState,
) {
    operator fun invoke() {
        viewState.customizationsData.value.keys.mapTo(
            destination = ArrayList<String>(),
        ) {
            it.name
        }.toMutableList().let { modifierGroups.value = it }
    }
}
