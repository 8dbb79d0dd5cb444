/*
 * Handles a product tap from the grid. Kind 0 adds the constructor's product to the cart along
 * with the view model's placard, and any other kind opens customization.
 */
package com.telneto.bread.features.pdp.retiredplacard

import com.telneto.bread.features.menu.productgrid.ProductGridItem

internal class ProductActionHandler(
  private val viewModel: RetiredPlacardViewModel,
  private val product: ProductGridItem,
  private val kind: Int
) : (ProductGridItem) -> Unit {
  /**
   * The argument is ignored, and the product given at construction is used instead.
   */
  override fun invoke(it: ProductGridItem) {
    when (kind) {
      0 -> {
        viewModel.menuManager.addToCart(product, viewModel.placard)
      }
      else -> {
        viewModel.onCustomizeProduct(product)
      }
    }
  }
}
