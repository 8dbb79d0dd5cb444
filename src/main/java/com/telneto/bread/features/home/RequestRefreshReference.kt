/*
 * Callable that starts RewardsClearLambda in a new coroutine on the view model's scope.
 */
package com.telneto.bread.features.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RequestRefreshReference(private val viewModel: HomeViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // The launched coroutine's own scope is passed in, so that work is cancelled when the
            // view model is cleared.
            RewardsClearLambda(viewModel).invoke(this)
        }
    }
}
