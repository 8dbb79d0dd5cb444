/*
 * Handles the outcome of loading the search service config for MenuSearchViewModel, with mode
 * deciding whether value is a config or an error.
 */
package com.telneto.bread.features.search

import androidx.lifecycle.viewModelScope
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.network.featureflags.types.MenuSearchServiceConfig
import kotlinx.coroutines.launch
import util.ListUtils

// Mode 0 receives the loaded search config, any other mode receives a loading error
class SearchConfigOrErrorHandler(
    private val viewModel: MenuSearchViewModel,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The config is stored before SearchConfigUpdatedJob is launched, so the job can
                // read it.
                viewModel.searchServiceConfig = value as MenuSearchServiceConfig
                viewModel.viewModelScope.launch(block = SearchConfigUpdatedJob(viewModel, null))
            }
            else -> {
                // This cast throws if an error-mode handler receives anything other than a
                // TelnetoException.
                value as TelnetoException
                SnackbarManager.showMessageRes(R.string.generic_error_with_retry)
                // Clearing the items and setting hasError leaves the screen showing an error state
                // rather than stale results.
                viewModel.searchState.items.value = ListUtils.toStateList(emptyList())
                viewModel.searchState.hasError.value = true
            }
        }
    }
}
