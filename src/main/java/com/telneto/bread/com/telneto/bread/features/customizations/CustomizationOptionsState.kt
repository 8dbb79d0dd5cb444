package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.runtime.State

/**
 * A row of customization option labels: the index of the selected one, and the handler that
 * receives the index of the one tapped.
 */
class CustomizationOptionsState(
    val selectedIndex: State<Int>,
    val onSelect: (Int) -> Unit,
)

/** A tap on the option at [index]: hands the index to the state's selection handler. */
class CustomizationOptionClick(private val state: CustomizationOptionsState, private val index: Int) : () -> Unit {
    override fun invoke() = state.onSelect(index)
}
