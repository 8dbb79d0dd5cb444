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
     * Each suggestion becomes an address with its coordinates; null (a query under three
     * characters, or a failed lookup) stays null.
     */
    suspend fun invoke(): List<Address>? {
        return viewModel.cafeUseCase.autocomplete2(text, isDeliveryAddress)?.map { suggestion ->
            Address(
                null,
                listOfNotNull(suggestion.number, suggestion.street).joinToString(" "),
                null,
                suggestion.city,
                suggestion.stateCode,
                suggestion.postalCode,
                suggestion.countryCode
            ).apply {
                latitude = suggestion.latitude
                longitude = suggestion.longitude
            }
        }
    }
}
