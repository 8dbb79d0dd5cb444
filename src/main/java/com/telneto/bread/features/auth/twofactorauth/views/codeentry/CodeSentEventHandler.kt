/*
 * Reacts to each state of an enable-two-factor result. Ready, error and Loading are handled the
 * same way as in the other code-entry handlers. On success, CompleteActivity(true) is sent only
 * when the result is present and didEnable is true. Otherwise success does nothing.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry

import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.features.auth.twofactorauth.usecases.EnableTwoFactorResult
import kotlinx.coroutines.flow.FlowCollector

internal class CodeSentEventHandler(val viewModel: CodeEntryViewModel) :
	FlowCollector<ResultState<EnableTwoFactorResult?>> {
	override suspend fun emit(value: ResultState<EnableTwoFactorResult?>) {
		if (value is SuccessResult) {
			// If the data is null it counts as false, so a success with no result sends nothing
			// and leaves the view state unchanged.
			if ((value.data as EnableTwoFactorResult?)?.didEnable ?: false) {
				viewModel.snackbarManager.send(CompleteActivity(true))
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
