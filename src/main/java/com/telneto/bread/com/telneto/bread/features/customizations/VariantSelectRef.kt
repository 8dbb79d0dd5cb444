package com.telneto.bread.com.telneto.bread.features.customizations

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [CustomizationViewModel.onVariantSelect].
 */
class VariantSelectRef(receiver: Any?) :
    FunctionReferenceImpl(
        4,
        receiver,
        CustomizationViewModel::class.java,
        "onVariantSelect",
        "onVariantSelect(Lcom/telneto/bread/com/telneto/bread/features/customizations/ModifierItemVariantView;Lcom/telneto/bread/com/telneto/bread/features/customizations/ModifierItemView;Ljava/lang/Integer;Z)V",
        0
    ),
    (ModifierItemVariantView, ModifierItemView, Int?, Boolean) -> Unit {
    /**
     * The arguments reach SelectVariantAction reordered as variant, item, view model, isChecked,
     * idx. The action runs through launchAction and is not called directly.
     */
    override fun invoke(variant: ModifierItemVariantView, item: ModifierItemView, idx: Int?, isChecked: Boolean) {
        val viewModel = this.receiver as CustomizationViewModel
        CustomizationViewModel.launchAction(viewModel, SelectVariantAction(variant, item, viewModel, isChecked, idx, null))
    }
}
