package com.telneto.bread.features.menu.productgrid

import kotlin.jvm.internal.FunctionReferenceImpl

class CustomizeCtaPressRef(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    ProductGridViewModel::class.java,
    "customizeCtaPress",
    "customizeCtaPress(Lcom/telneto/bread/features/menu/productgrid/ProductGridItem;)V",
    0
), (ProductGridItem) -> Unit {
    override fun invoke(p1: ProductGridItem) {
        val viewModel = receiver as ProductGridViewModel
        // Opens customization for the item. The false flag is passed unchanged to
        // openCustomizeScreen.
        viewModel.productActions.openCustomizeScreen(p1, false)
    }
}
