package com.telneto.bread.features.menu.productgrid


class CustomizeCtaPressRef(private val receiver: Any) : (ProductGridItem) -> Unit {
    override fun invoke(p1: ProductGridItem) {
        val viewModel = receiver as ProductGridViewModel
        // Opens customization for the item. The false flag is passed unchanged to
        // openCustomize.
        viewModel.productActions.openCustomize(p1, false)
    }
}
