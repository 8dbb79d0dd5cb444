/*
 * Casts the receiver to `CustomizationViewModel` and passes `launchAction` a block that runs
 * `SelectVariantAction`. That action receives the variant, item, view model, checked flag and
 * index, a different order from `invoke`'s parameters.
 */
package com.telneto.bread.com.telneto.bread.features.customizations


/**
 * Bound reference to [CustomizationViewModel.onVariantSelect].
 */
class VariantSelectRef(private val receiver: Any?) :
    (ModifierItemVariantView, ModifierItemView, Int?, Boolean) -> Unit {
    override fun invoke(variant: ModifierItemVariantView, item: ModifierItemView, idx: Int?, isChecked: Boolean) {
        val viewModel = this.receiver as CustomizationViewModel
        CustomizationViewModel.launchAction(viewModel) { SelectVariantAction(variant, item, viewModel, isChecked, idx)() }
    }
}
