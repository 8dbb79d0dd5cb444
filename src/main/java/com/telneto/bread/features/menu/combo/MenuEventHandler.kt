package com.telneto.bread.features.menu.combo

import com.telneto.bread.features.menu.ProductCardAddComboEvent

/**
 * The combo screen's handler of the menu actions its view model's product helpers send ([kind] 0):
 * a product added for a combo slot ([ProductCardAddComboEvent]) fills that slot; others are left.
 */
class MenuEventHandler(private val activity: ComboActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (kind == 0 && event is ProductCardAddComboEvent) {
            activity.viewModel.addCartItemToCombo(event.item, event.gridItem)
        }
    }
}
