/*
 * Puts several view model callbacks into one Function0 chosen by branch. Branch 0 adds any pending
 * product to the combo, and 1 returns the sides drawer items. Branch 2 decrements the running task
 * counter keyed by ComboActivity's class name, and any other value navigates to the default class.
 */
package com.telneto.bread.features.menu.combo

import com.telneto.bread.common.composables.managers.navigateToDefaultClass

class ComboViewModelCallback(
    val viewModel: ComboViewModel,
    val branch: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    viewModel.navigationManager.navigateToDefaultClass()
                } else {
                    viewModel.runningTaskCounter.decrement(ComboActivity::class.java.name)
                }
            } else {
                return viewModel.sidesDrawerState?.items
            }
        } else {
            viewModel.menuItemController.run {
                pendingProduct?.let { product ->
                    viewModel.addProductToCombo(product)
                }
            }
        }
        return Unit
    }
}
