package com.telneto.bread.features.cafesearch.screens.cafesearch

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Address
import com.telneto.bread.features.cafesearch.screens.cafesearch.usecase.CafeSearchUseCase
import kotlin.collections.emptyList

/** Result callbacks of [CafeSearchViewModel]; [index] selects the callback this instance runs. */
class SearchResultHandler(
        private val viewModel: CafeSearchViewModel,
        private val index: Int
) : (Any?) -> Unit {

    //region ---------- (Any?) -> Unit ----------
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // Index 0 expects an address list and 1 a cafe search result; any other index is handled
        // as an error.
        when (index) {
            0 -> onAutocompleteResult(arg as List<Address>?)
            1 -> onCafeListResult(arg as CafeSearchUseCase.Result?)
            else -> onError(arg as TelnetoException?)
        }
    }
    //endregion


    //region ---------- (Any?) -> Unit implementation ----------
    private fun onAutocompleteResult(addressList: List<Address>?) {
        // A null list leaves the addresses already shown in place.
        if (addressList != null) {
            with (viewModel) {
                currentViewState().addresses.value = addressList
            }
        }
    }

    /**
     * A null result clears both cafe lists.
     */
    private fun onCafeListResult(result: CafeSearchUseCase.Result?) {
        with (viewModel) {
            currentViewState()
                .copy(
                        cafes = filterCafeListings(result?.cafes ?: emptyList()),
                        unfilteredCafes = result?.cafes ?: emptyList())
                .apply {
                    // The copy is published to viewState first, and only then is the map updated.
                    this@with.viewState = this
                    currentViewState().updateMap()
                }
        }
    }

    /**
     * The error is not read: every failure shows the same retry message and empties both lists.
     */
    private fun onError(error: TelnetoException?) {

        // show snackbar
        SnackbarManager.showMessageRes(R.string.generic_error_with_retry)

        // reset view state
        with (viewModel) {
            currentViewState()
                .copy(
                        cafes = emptyList(),
                        unfilteredCafes = emptyList())
                .apply { this@with.viewState = this }
        }
    }
    //endregion
}
