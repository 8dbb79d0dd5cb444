package com.telneto.bread.features.pdp.retiredplacard

import com.telneto.bread.views.menu.views.MenuCategoryActivity

/** Action that opens the menu categories for kind 0, otherwise adds the pending product. */
internal class RetiredPlacardAction(private val viewModel: RetiredPlacardViewModel, private val kind: Int) : () -> Unit {
  override fun invoke() {
     if (kind == 0) {
      viewModel.productManager.navigateToActivity(MenuCategoryActivity::class.java)
    } else {
      // Any non-zero kind comes here; if no product is pending, nothing happens.
      viewModel.menuManager.let { menuManager -> menuManager.pendingProduct?.let { menuManager.addToCart(it) } }
    }
  }
}
