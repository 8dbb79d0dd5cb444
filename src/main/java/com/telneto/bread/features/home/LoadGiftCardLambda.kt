/*
 * Suspending callable that asks the view model's eGiftCardRepository to load its catalog.
 */
package com.telneto.bread.features.home

class LoadGiftCardLambda(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.eGiftCardRepository.loadCatalog()
    }
}
