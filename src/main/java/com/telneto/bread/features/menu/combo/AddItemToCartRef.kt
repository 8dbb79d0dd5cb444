/*
 * Forwards a tapped product grid item to the combo view model's addProductToCombo.
 */
package com.telneto.bread.features.menu.combo

import com.telneto.bread.features.menu.productgrid.ProductGridItem

internal class AddItemToCartRef(private val receiver: ComboViewModel) : (ProductGridItem) -> Unit {
  override fun invoke(product: ProductGridItem) {
    receiver.addProductToCombo(product)
  }
}
