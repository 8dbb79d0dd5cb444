/*
 * Suspends while the view model's e-gift card model loads its catalog.
 */
package com.telneto.bread.features.cart

internal class EGiftCardLambda(private val viewModel: CartViewModel) {
    suspend operator fun invoke() {
        viewModel.eGiftCardModel.loadCatalog()
    }
}
