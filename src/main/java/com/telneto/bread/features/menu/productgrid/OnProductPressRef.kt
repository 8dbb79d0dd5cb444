package com.telneto.bread.features.menu.productgrid


/**
 * Bound reference to openProductDetails. The receiver must be a ProductGridViewModel, or invoke throws
 * ClassCastException.
 */
class OnProductPressRef(private val receiver: Any) : (ProductGridItem) -> Unit {
    override fun invoke(p1: ProductGridItem) {
        (receiver as ProductGridViewModel).openProductDetails(p1)
    }
}
