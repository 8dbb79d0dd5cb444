/*
 * Drives the phone confirmation screen in two passes, chosen by whether an "EXTRA_TOKEN" string is
 * in the saved state. Without it, a valid number goes through requestOtp and the screen is
 * reopened with the returned token. With it, the number and token go to verifyPasscode, and
 * success leads to sign-in. Every change is published by replacing the observable uiState, whose
 * callbacks point back into this view model, and both network calls reduce their response to a
 * Result through extractResult.
 */
package com.telneto.bread.account.otp

import analytics2.ErrorAnalytics
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.ForgotPasswordOTP
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.TextFieldState
import com.telneto.bread.common.utils.PhoneNumberValidator
import com.telneto.bread.network.repositories.AuthenticationRepository
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getOneTimePasscodeContent
import app.injection.AppGlobals as AppInstanceHolder
import app.messages.ApiErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.NavigatorHolder
import retrofit2.Response

class PhoneConfirmationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * These fields stay unset until the init block runs the component injection; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: ErrorAnalytics

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var repository: AuthenticationRepository

    @Inject
    lateinit var telnetoExceptionBuilder: ApiErrorMapper


    @Inject
    lateinit var phoneNumberValidator: PhoneNumberValidator

    /**
     * Must stay above uiState: property initializers and init blocks run in source order, and the
     * initial state reads the account store, the config model and the validator.
     */
    init {
        AppInstanceHolder.component.inject(this)
    }

    val screenName = "OTP - Phone Confirmation Screen"

    private val requestRunner = NetworkManager(viewModelScope)

    /**
     * Null on the first pass; it is set when this screen is reopened after requestOtp succeeds,
     * which passes the token under this same key.
     */
    val extraToken = savedStateHandle.get<String>("EXTRA_TOKEN")

    private val hasToken = extraToken != null

    val genericErrorMessage = "Oops, something went wrong. Please try again later."

    val navigationManager = NavigationManager(viewModelScope)

    /**
     * The field starts with the stored phone number or empty text, and the confirm button starts
     * enabled only if that text already validates. The change handler drops any input longer than
     * 10 characters, so an 11th typed digit leaves the previous text in place. Accepted input
     * clears the error flag and re-runs the validator.
     */
    var uiState: PhoneConfirmationState by mutableStateOf(
        PhoneConfirmationState(
            onBack = navigationManager::goBack,
            onButtonPress = ::confirmPhoneNumber,
            phoneTextState = TextFieldState(
                telnetoAccountManager.accountStore.getPhoneNumber().orEmpty(),
                false,
                true,
                R.string.phone_number,
                R.string.omni_signup_main_phone_number_invalid_error_text,
                { },
                { phoneNumber ->
                    if (phoneNumber.length <= 10) uiState = uiState.copy(
                        phoneTextState = uiState.phoneTextState.copy(text = phoneNumber, hasError = false),
                        isConfirmCtaEnabled = phoneNumberValidator.isValidPhoneNumber(phoneNumber)
                    )
                }
            ),
            title = if (hasToken) globalConfigModel.getOneTimePasscodeContent()?.forgotPasswordPhoneConfirmation?.headline else globalConfigModel.getOneTimePasscodeContent()?.confirmationModal?.headline,
            subCopy = if (hasToken) globalConfigModel.getOneTimePasscodeContent()?.forgotPasswordPhoneConfirmation?.subCopy?.markdown else globalConfigModel.getOneTimePasscodeContent()?.confirmationModal?.subCopy,
            hintText = StringResource(R.string.phone_number),
            buttonText = StringResource(R.string.confirm_phone_number_button_text),
            shouldHideBackButton = hasToken,
            shouldShowContinueAsGuest = hasToken,
            continueAsGuestTap = ::continueAsGuest,
            isConfirmCtaEnabled = phoneNumberValidator.isValidPhoneNumber(
                telnetoAccountManager.accountStore.getPhoneNumber().orEmpty()
            ),
            isLoading = false
        )
    )
        /**
         * Only this view model and its result callback replace the state, always as a whole copy.
         */
        internal set

    /** A reset token came with the screen: the phone is confirmed to reset a forgotten password. */
    val isForgotPasswordFlow: Boolean get() = hasToken

    /**
     * Validates the text held in state, so it checks exactly what the field shows. An invalid
     * number flags the field and logs the error without starting a request. A valid one sets
     * isLoading before the network work is launched on ioDispatcher.
     */
    private fun confirmPhoneNumber() {
        val phoneNumber = uiState.phoneTextState.text
        if (!phoneNumberValidator.isValidPhoneNumber(phoneNumber)) {
            uiState = uiState.copy(
                phoneTextState = uiState.phoneTextState.copy(
                    hasError = true
                )
            )

            analytics.trackPhoneNumberError(
                "We're sorry, but the phone number you've entered is invalid. Please enter a valid 10 digit phone number and try again."
            )
            return
        }
        uiState = uiState.copy(isLoading = true)
        viewModelScope.launch(ioDispatcher) {
            submitOtp(phoneNumber)
        }
    }

    /**
     * The new-task and clear-task flags replace the whole back stack with the home screen, so
     * pressing back cannot return here.
     */
    private fun continueAsGuest() {
        SnackbarManager.showMessageRes(R.string.continuing_as_guest_message)
        navigationManager.navigateToPage(
            NavigationData(
                NavigatorHolder.getNavigator().homeActivityClass,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }

    /**
     * Runs the request through requestRunner and maps the response to its token; any thrown
     * exception becomes a failure, so callers only handle the Result.
     */
    suspend fun requestOtp(phone: String): Result<String> {
        return try {
            val response = requestRunner.executeRequest {
                EnableOtpLambda(this@PhoneConfirmationViewModel, phone)()
            }
            response.extractResult {
                it?.token
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends the reset token together with the phone number; a success carries the token from the
     * response body.
     */
    suspend fun verifyPasscode(resetToken: String, phone: String): Result<String> {
        return try {
            val response = requestRunner.executeRequest {
                repository.oneTimePasscodeService.verifyEmail(
                    ForgotPasswordOTP.VerifyEmailRequest(resetToken, phone)
                )
            }
            response.extractResult {
                it?.token
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * Both branches clear isLoading on every outcome and show a failure's message in place of
     * subCopy; a null message leaves subCopy null.
     */
    private suspend fun submitOtp(phoneNumber: String) {
        if (hasToken) {
            // extraToken is non-null here because hasToken was derived from it. The token returned
            // on success is not used; only the clear-top navigation to sign-in follows.
            verifyPasscode(extraToken!!, phoneNumber).onSuccess {
                uiState = uiState.copy(isLoading = false)
                navigationManager.navigateToPage(
                    NavigationData(
                        NavigatorHolder.getNavigator().signInActivityClass,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                )
            }.onFailure { throwable ->
                uiState = uiState.copy(
                    isLoading = false,
                    subCopy = throwable.message
                )
            }
        } else {
            // Reopens this screen with the returned token under "EXTRA_TOKEN", so the new instance
            // starts with hasToken true and takes the verify branch.
            requestOtp(phoneNumber).onSuccess { resetToken ->
                uiState = uiState.copy(isLoading = false)
                navigationManager.navigateToPage(
                    NavigationData(
                        NavigatorHolder.getNavigator().phoneConfirmationActivityClass,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        extras = mapOf(
                            "EXTRA_TOKEN" to resetToken,
                        )
                    )
                )
            }.onFailure { throwable ->
                uiState = uiState.copy(
                    isLoading = false,
                    subCopy = throwable.message
                )
            }

        }
    }

    /**
     * Turns a response into a token or an error. A null response falls back to
     * genericErrorMessage, as does a blank or missing server message. A success whose block yields
     * null fails with "Token is null". For example, an error response whose mapped errorMessage
     * holds only spaces yields the generic text.
     */
    private fun <T> Response<T>?.extractResult(block: (T?) -> String?): Result<String> {
        return when {
            this == null -> {
                Result.failure(Exception(genericErrorMessage))
            }

            isSuccessful -> {
                val verificationToken = block(body())
                if (verificationToken != null) {
                    Result.success(verificationToken)
                } else {
                    Result.failure(Exception("Token is null"))
                }
            }

            else -> {
                val errorMessage =
                    telnetoExceptionBuilder.toTelnetoException(this).errorResponse?.errorMessage
                Result.failure(Exception(errorMessage?.takeIf { it.isNotBlank() }
                    ?: genericErrorMessage))
            }
        }
    }

}
