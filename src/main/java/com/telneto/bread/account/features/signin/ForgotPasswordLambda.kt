/*
 * Sends an account-recovery e-mail request for the address in the sign-in state and reacts to the
 * reply. SendRecoveryEmailLambda picks one of two authentication-service endpoints from the global
 * config. The outer invoke runs it through the snackbar manager's retryRequest, then either
 * navigates to the e-mail-sent confirmation page with the address as an extra, or resets the state
 * and shows a generic error.
 */
package com.telneto.bread.account.features.signin

import com.telneto.bread.R
import com.telneto.bread.account.views.emailsentconfirmation.EmailSentConfirmationActivity
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.AccountRecoveryRequest
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PasswordResetResponse
import com.telneto.bread.network.utils.getUseOTPForgotPasswordEnablementFlow
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class ForgotPasswordLambda(private val viewModel: SignInViewModel) {

    class SendRecoveryEmailLambda(private val viewModel: SignInViewModel) {

        suspend fun invoke(): Response<PasswordResetResponse> {
            val useOTPForgotPasswordEnablementFlow =
                getUseOTPForgotPasswordEnablementFlow(viewModel.globalConfigModel)

            // Both branches send the same body, an AccountRecoveryRequest with the current e-mail;
            // only the endpoint changes with the OTP flag.
            return if (useOTPForgotPasswordEnablementFlow) {
                viewModel.oneTimePasscodeRepository.authenticationService
                    .sendConfirmVerifyPhoneEmail(
                        AccountRecoveryRequest(viewModel.state.value.email)
                    )

            } else {
                viewModel.oneTimePasscodeRepository.authenticationService.sendAccountRecoveryEmail(
                    AccountRecoveryRequest(viewModel.state.value.email)
                )
            }
        }
    }

    suspend fun invoke() {
        try {
            // If retryRequest yields something that is not a Response, the cast throws, and the
            // generic catch sends it to the error path.
            val response = viewModel.snackbarManager.retryRequest {
                SendRecoveryEmailLambda(viewModel).invoke()
            } as Response<PasswordResetResponse>?

            val responseStatus = response?.body()?.responseStatus
            // Only "lookupSuccess" navigates and returns. Any other status, a null response or
            // body, or any exception other than cancellation falls through to resetting the state and showing the generic
            // error.
            if (responseStatus == "lookupSuccess") {
                val emailSentConfirmationRoute =
                    EmailSentConfirmationActivity::class.java
                val extras = mutableMapOf(
                    "EXTRA_EMAIL" to viewModel.state.value.email
                )
                viewModel.navigationManager.navigateToPage(
                    data = NavigationData(
                        destination = emailSentConfirmationRoute,
                        extras = extras,
                    ),
                )
                return
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        // The state is reset before the message, so the form is back in its starting state when
        // the error appears.
        viewModel.resetState()
        SnackbarManager.showMessageRes(R.string.generic_sorry_error)
    }
}
