/*
 * Maps each result state of a code-entry operation onto the view model. Success sends
 * CompleteActivity(false) through snackbarManager, Ready shows loading, an error shows the generic
 * error, and Loading clears the error. Any other state does nothing.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry

import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

internal class CodeEntryEventHandler(val viewModel: CodeEntryViewModel) : FlowCollector<ResultState<*>> {
	override suspend fun emit(value: ResultState<*>) {
		if (value is SuccessResult) {
			viewModel.snackbarManager.send(CompleteActivity(false))
		} else if (value is ResultState.Ready) {
			viewModel.viewStateHolder.showLoading()
		} else if (value is ErrorResult) {
			viewModel.showGenericError()
		} else if (value is ResultState.Loading) {
			viewModel.viewStateHolder.clearError()
		}
	}
}
