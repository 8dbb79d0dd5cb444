/*
 * Opens a product grid item through the view model's product navigator, passing true as the flag.
 */
package com.telneto.bread.features.menu.combo

import com.telneto.bread.features.menu.productgrid.ProductGridItem

internal class CustomizeCtaPressRef(private val receiver: ComboViewModel) :
  (ProductGridItem) -> Unit {
  override fun invoke(product: ProductGridItem) {
    receiver.productNavigator.openProduct(product, true)
  }
}
