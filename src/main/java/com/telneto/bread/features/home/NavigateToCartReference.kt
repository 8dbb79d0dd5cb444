/*
 * Callable that opens CartActivity through the home view model's navigation manager.
 */
package com.telneto.bread.features.home

import com.telneto.bread.features.cart.CartActivity

class NavigateToCartReference(private val viewModel: HomeViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.navigationManager.navigateToClass(CartActivity::class.java)
    }
}
