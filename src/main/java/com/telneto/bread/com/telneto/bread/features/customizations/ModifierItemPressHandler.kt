/*
 * Bridges a modifier item tap to the view model: on each call the receiver is cast to
 * CustomizationViewModel, and launchAction runs ModifierItemClickLambda for the tapped item.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationViewModel as CustomizationsViewModel


class ModifierItemPressHandler(p0: Any?) : (ModifierItemView) -> Unit {
    private val receiver: Any? = p0

    override fun invoke(p1: ModifierItemView) {
        val viewModel = receiver as CustomizationsViewModel
        CustomizationsViewModel.launchAction(viewModel) { ModifierItemClickLambda(viewModel, p1)() }
    }
}
