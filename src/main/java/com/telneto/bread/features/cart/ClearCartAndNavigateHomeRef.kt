/*
 * Turns a CartViewModel into a no-argument callback that only calls navigateToHome.
 */
package com.telneto.bread.features.cart

class ClearCartAndNavigateHomeRef(private val viewModel: CartViewModel): (() -> Unit) {
    override fun invoke() {
        viewModel.navigateToHome()
    }
}
