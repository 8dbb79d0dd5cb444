/*
 * Casts the receiver to `CustomizationViewModel` and passes `launchAction` a block. That block
 * builds and runs a `RemoveModifierItemLambda` for the tapped component.
 */
package com.telneto.bread.com.telneto.bread.features.customizations


/**
 * Bound reference to [CustomizationViewModel.onRemoveIncludedIngredientPress].
 */
class RemoveIncludedIngredientRef(private val receiver: Any?) :
    (ProductComponentView) -> Unit {
    override fun invoke(item: ProductComponentView) {
        val viewModel = this.receiver as CustomizationViewModel
        CustomizationViewModel.launchAction(viewModel) {
            RemoveModifierItemLambda(
                viewModel,
                item
            )()
        }
    }
}
