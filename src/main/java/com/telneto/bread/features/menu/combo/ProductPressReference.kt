package com.telneto.bread.features.menu.combo

import com.telneto.bread.features.menu.productgrid.ProductGridItem
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference of arity 1. The receiver must be a ComboViewState or invoke throws
 * ClassCastException.
 */
class ProductPressReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    ComboViewState::class.java,
    "onProductPress",
    "onProductPress(Lcom/telneto/bread/features/menu/productgrid/ProductGridItem;)V",
    0,
), (ProductGridItem) -> Unit {
    override fun invoke(product: ProductGridItem) {
        (receiver as ComboViewState).handleViewStateEvent(OnProductPress(product))
    }
}
