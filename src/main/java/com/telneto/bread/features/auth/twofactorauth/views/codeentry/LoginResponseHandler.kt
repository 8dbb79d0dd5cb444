/*
 * Handles each state emitted while a login code is verified during registration, as a suspend
 * function value passed to onEach. A success carrying an authentication response hands it to the
 * account manager and ends the screen. A null payload shows the generic error. Loading and error
 * states update the view state holder the same way CodeEntryVerifyHandler does.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry

import app.auth2.AuthManager
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult

internal class LoginResponseHandler(
        private val viewModel: CodeEntryViewModel,
) : suspend (ResultState<*>) -> Unit {
    override suspend operator fun invoke(result: ResultState<*>) {
        val viewStateHolder = viewModel.viewStateHolder
        when (result) {
            is SuccessResult<*> -> {
                // A payload of another type throws ClassCastException here; only null reaches the
                // generic-error branch.
                val authenticationResponse =
                    result.data as AuthenticationResponse?
                if (authenticationResponse != null) {
                    // The pending message is passed before the next line clears it, so these two
                    // steps must stay in this order.
                    viewModel.telnetoAccountManager.onAuthenticated(
                        AuthManager.pendingMessage,
                        authenticationResponse,
                        "Email",
                        true
                    )
                    AuthManager.pendingMessage = ""
                    // Sent only after onAuthenticated has returned, so the screen closes after the
                    // account manager has the response.
                    viewModel.snackbarManager.send(CompleteActivity(true))
                } else CodeEntryViewModel.showGenericError(viewModel)
            }
            is ResultState.Ready -> {
                viewStateHolder.showLoading()
            }
            is ErrorResult -> {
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
