/*
 * Reacts to each state emitted while a typed code is checked outside registration, as a suspend
 * function value that onEach takes directly. Loading and error states only touch the view state
 * holder. A success either starts a follow-up flow, collected in the view model's scope, or ends
 * the screen. Which one depends on the disable flag in the current UI state and on the returned
 * re-enable result.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry

import androidx.lifecycle.viewModelScope
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.features.auth.twofactorauth.usecases.ReEnableUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CodeEntryVerifyHandler(
    private val viewModel: CodeEntryViewModel,
) : suspend (ResultState<*>) -> Unit {
    override suspend operator fun invoke(result: ResultState<*>) {
        val viewStateHolder = viewModel.viewStateHolder
        when (result) {
            is SuccessResult<*> -> {
                // In the disable flow the success payload is never read; the follow-up flow's
                // states go to CodeEntryEventHandler instead.
                if (viewStateHolder.getUiState().isDisableTwoFactorAuthFlow) {
                    viewModel.disableTwoFactorAuthUseCase.flow()
                        .onEach(CodeEntryEventHandler(viewModel)::emit)
                        .launchIn(viewModel.viewModelScope)
                } else {
                    // The nullable cast gives null for a null payload, which falls to the enable
                    // branch below; a payload of another type throws ClassCastException.
                    val reEnableUseCase = result.data as ReEnableUseCase.ReEnableResult?
                    if (reEnableUseCase != null && reEnableUseCase.isAbleToReEnableMfa) {
                        viewModel.snackbarManager.send(CompleteActivity(true))
                    } else {
                        // Reached when the payload is null or reports that MFA can't be
                        // re-enabled; the phone id comes from the screen data.
                        viewModel.enableMultiFactorAuthForPhone.flow(viewModel.confirmData.phoneId)
                            .onEach(CodeSentEventHandler(viewModel)::emit)
                            .launchIn(viewModel.viewModelScope)
                    }
                }
            }
            is ResultState.Ready -> {
                viewStateHolder.showLoading()
            }
            is ErrorResult -> {
                // The error's string id replaces any earlier code error, and the rest of the state
                // is kept.
                viewStateHolder.setUiState(
                    viewStateHolder.getUiState().copy(verificationCodeError = result.exception.displayStringId)
                )
            }
            is ResultState.Loading -> {
                viewStateHolder.clearError()
            }
            else -> Unit
        }
    }
}
