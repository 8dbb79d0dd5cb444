package com.telneto.bread.features.menu.combo

import com.telneto.bread.features.menu.productgrid.ProductGridItem

/** A product selected in the combo screen's list (under its category's tab): it is opened for the combo's next slot. */
class ComboTabSelectHandler(private val viewModel: ComboViewModel) : (ProductGridItem) -> Unit {
    override fun invoke(product: ProductGridItem) = viewModel.addProductToCombo(product)
}

/** Clears one picked item of the combo ([slot] 0 the first, 1 the second), so it is picked again. */
class ComboItemClearHandler(private val viewModel: ComboViewModel) : (Int) -> Unit {
    override fun invoke(slot: Int) {
        val state = viewModel.comboState
        viewModel.comboState = if (slot == 0) {
            state.copy(comboItemOne = null, comboItemOneData = null)
        } else {
            state.copy(comboItemTwo = null, comboItemTwoData = null)
        }
    }
}

/** Dismisses the combo screen's content card (both its accept and its close). */
class ComboDismissHandler(private val viewModel: ComboViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.comboState.contentCardData.value = null
    }
}
