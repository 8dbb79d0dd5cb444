/*
 * Handles each state of a code verification. On success the TwoFactorResponse decides the outcome:
 * reEnable finishes with CompleteActivity(true), and otherwise the code is marked verified and the
 * token is kept on the view model. A null response shows the generic error. Ready, error and
 * Loading are handled as in the sibling handlers.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry

import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.features.auth.twofactorauth.usecases.TwoFactorResponse
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyCodeEventHandler(val viewModel: CodeEntryViewModel) :
	FlowCollector<ResultState<*>> {
	override suspend fun emit(value: ResultState<*>) {
		if (value is SuccessResult) {
			val response: TwoFactorResponse? = value.data as TwoFactorResponse?
			if (response != null) {
				// When reEnable is true, the flow finishes at once, and the UI state and token are
				// left untouched.
				if (response.reEnable) {
					viewModel.snackbarManager.send(CompleteActivity(true))
				} else {
					// The current UI state is copied with isCodeVerified set, so its other fields
					// are kept, and the token is stored on the view model for later steps.
					val viewStateHolder = viewModel.viewStateHolder
					viewStateHolder.setUiState(
						viewStateHolder.getUiState().copy(isCodeVerified = true)
					)
					viewModel.token = response.token
				}
			} else {
				// A success that carries no response is treated the same as a failure.
				viewModel.showGenericError()
			}
		} else if (value is ResultState.Ready) {
			viewModel.viewStateHolder.showLoading()
		} else if (value is ErrorResult) {
			viewModel.showGenericError()
		} else if (value is ResultState.Loading) {
			viewModel.viewStateHolder.clearError()
		}
	}
}
