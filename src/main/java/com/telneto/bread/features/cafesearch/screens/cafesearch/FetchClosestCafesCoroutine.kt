/*
 * Runs one of three cafe searches and returns the use case's result. The constructor arguments
 * choose the search, while the use case and order type are read from the view model at call time.
 * When the location search throws an exception whose message is "No Location", the search text
 * from the view state is used instead, and any other exception reaches the caller.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.features.cafesearch.screens.cafesearch.usecase.CafeSearchUseCase

/** Fetches the cafes near [address], the cafe with [cafeId], or the cafes near the current location. */
class FetchClosestCafesCoroutine(
        private val address: Address?,
        private val viewModel: CafeSearchViewModel,
        private val cafeId: String?
) {

    suspend fun invoke(): CafeSearchUseCase.Result {
        return when {
            // Checked first, so a cafeId passed together with an address is ignored.
            address != null -> fetchCafesNearAddress(address)
            cafeId != null -> fetchCafesNearCafeId(cafeId)
            else -> fetchCafesNearCurrentLocation()
        }
    }

    //region ---------- searches ----------
    private suspend fun fetchCafesNearAddress(address: Address): CafeSearchUseCase.Result {
        return CafeSearchParameters(address)
                .let { viewModel.cafeSearchUseCase.fetchCafeList(it, viewModel.orderType) }
    }

    private suspend fun fetchCafesNearCafeId(cafeId: String): CafeSearchUseCase.Result {
        // toLong throws NumberFormatException for an id that is not a whole number, such as "12a".
        return CafeSearchParameters(cafeId.toLong())
                .apply { limit = 1 }
                .let { viewModel.cafeSearchUseCase.fetchCafeList(it, viewModel.orderType) }
    }

    private suspend fun fetchCafesNearCurrentLocation(): CafeSearchUseCase.Result {
        // An exception with a null message does not equal the string, so it is rethrown.
        return try {
            viewModel.cafeSearchUseCase.searchCafesNearLocation(viewModel.orderType)
        } catch (exception: Exception) {

            // without a location, fall back to a search for the search text
            if (exception.message.equals("No Location")) {
                viewModel.currentViewState()
                        .searchText.value
                        .let { CafeSearchParameters(it) }
                        .let { viewModel.cafeSearchUseCase.fetchCafeList(it, viewModel.orderType) }
            } else {
                throw exception
            }
        }
    }
    //endregion
}
