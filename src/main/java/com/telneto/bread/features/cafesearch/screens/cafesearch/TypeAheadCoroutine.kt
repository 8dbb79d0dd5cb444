package com.telneto.bread.features.cafesearch.screens.cafesearch

import com.telneto.bread.common.models.Address

/** Looks up the addresses matching [text] with the view model's type-ahead use case. */
class TypeAheadCoroutine(
        private val viewModel: CafeSearchViewModel,
        private val text: String,
        private val isDeliveryAddress: Boolean
) {

    /**
     * Suspends until autocomplete2 returns; any exception from the use case reaches the caller.
     */
    suspend fun invoke(): List<Address> {
        return viewModel.typeAheadUseCase.autocomplete2(text, isDeliveryAddress)
    }
}
