package com.telneto.bread.features.menu.productgrid

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onProductPress. The receiver must be a ProductGridViewModel, or invoke throws
 * ClassCastException.
 */
class OnProductPressRef(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    ProductGridViewModel::class.java,
    "onProductPress",
    "onProductPress(Lcom/telneto/bread/features/menu/productgrid/ProductGridItem;)V",
    0
), (ProductGridItem) -> Unit {
    override fun invoke(p1: ProductGridItem) {
        (receiver as ProductGridViewModel).onProductPress(p1)
    }
}
