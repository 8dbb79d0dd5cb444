/*
 * Drives the code-entry screen. It builds its use cases from the app component, keeps screen state
 * in a CodeEntryState2 and one-off events in an EventChannelManager, and starts cold flows in
 * viewModelScope. Their emissions go to handler objects that receive this view model. Sending a
 * code runs TwoFactorAuthFlow with VerifyCodeEventHandler. Verifying uses the login use case with
 * LoginResponseHandler when isRegistration is true, and the re-enable use case with
 * CodeEntryVerifyHandler otherwise. Declaration order matters, because property initializers and
 * init blocks run top to bottom.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import analytics2.RewardsAnalytics2
import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.features.auth.twofactorauth.enums.EnableFlowSource
import com.telneto.bread.features.auth.twofactorauth.enums.TwoFactorAuthType
import com.telneto.bread.features.auth.twofactorauth.usecases.EnableTwoFactorUseCase
import com.telneto.bread.features.auth.twofactorauth.usecases.ReEnableUseCase
import com.telneto.bread.features.auth.twofactorauth.usecases.SendTwoFactorCodeUseCase
import com.telneto.bread.features.auth.twofactorauth.usecases.TwoFactorAuthUseCase
import com.telneto.bread.features.auth.twofactorauth.usecases.VerifyCodeUseCase
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.CodeEntryScreenData
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.urlRedirects
import javax.inject.Inject
import com.telneto.bread.features.auth.twofactorauth.usecases.TwoFactorAuthFlow
import com.telneto.bread.common.utils.ResultState
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.compose.runtime.mutableStateOf

class CodeEntryViewModel @Inject constructor(
    val confirmData: CodeEntryScreenData,
    val isRegistration: Boolean,
    isDisableTwoFactorAuthFlow: Boolean,
    isUpdateNumberFlow: Boolean,
) : ViewModel() {


    /**
     * Public and mutable; sendCode and verifyCode read its value when they run, so a change
     * affects only later calls.
     */
    var token: String = confirmData.token
	
    /**
     * Fixed at construction from isRegistration and passed to every send-code flow.
     */
    private val enableFlowSource = if (isRegistration) {
        EnableFlowSource.REGISTRATION
    } else {
        EnableFlowSource.USER_PREFERENCES
    }

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var enableMultiFactorAuthForPhone: EnableTwoFactorUseCase

    @Inject
    lateinit var disableTwoFactorAuthUseCase: SendTwoFactorCodeUseCase

    @Inject
    lateinit var verifyCodeUseCase: ReEnableUseCase

    @Inject
    lateinit var sharedSendCodeUseCase: TwoFactorAuthUseCase

    @Inject
    lateinit var verifyLoginCodeUseCase: VerifyCodeUseCase

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    init {
        // The cast requires the app component to be a DaggerAppComponent; any other type throws
        // ClassCastException during construction.
        val appComponent = TelnetoApp.appComponent as DaggerAppComponent
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        enableMultiFactorAuthForPhone = EnableTwoFactorUseCase(
            appComponent.createTwoFactorAuthUseCase(),
            appComponent.telnetoAccountManagerProvider.get()
        )
        // disableTwoFactorAuthUseCase is built as a SendTwoFactorCodeUseCase and verifyCodeUseCase
        // as a ReEnableUseCase; CodeEntryVerifyHandler reaches the first through this field.
        disableTwoFactorAuthUseCase = SendTwoFactorCodeUseCase(
            appComponent.createTwoFactorAuthUseCase(),
        )
        verifyCodeUseCase = ReEnableUseCase(
            appComponent.createTwoFactorAuthUseCase()
        )
        sharedSendCodeUseCase = TwoFactorAuthUseCase(
            appComponent.createTwoFactorAuthUseCase(),
            RewardsAnalytics2(appComponent.analyticsProvider.get()),
        )
        verifyLoginCodeUseCase =
            VerifyCodeUseCase(appComponent.twoFactorAuthServiceProvider.get())
        // Must be set here, before viewStateHolder below reads its urlRedirects; moving that
        // property above this block would read an unset lateinit and throw
        // UninitializedPropertyAccessException.
        globalConfigModel = appComponent.globalConfigModelProvider.get()
    }

    /**
     * isLoginFlow takes isRegistration, so the login wording in CodeEntryViewState follows the
     * registration flag; customerSupportUrl is null when urlRedirects is null.
     */
    val viewStateHolder: CodeEntryState2 = CodeEntryState2(
        verificationCodeLastFourDigits = confirmData.lastFour,
        isDisableTwoFactorAuthFlow = isDisableTwoFactorAuthFlow,
        isLoginFlow = isRegistration,
        isUpdateNumberFlow = isUpdateNumberFlow,
        customerSupportUrl = globalConfigModel.urlRedirects?.custHelp,
    )

    /**
     * Scoped to viewModelScope; the handlers send CompleteActivity events through it.
     */
    val snackbarManager: EventChannelManager<CodeEntryState> = EventChannelManager(viewModelScope)

    init {
        // Placed after viewStateHolder and snackbarManager so the handlers fed by sendCode find
        // both initialized. When all three flags are false, no code goes out until sendCode or
        // resendCode is called.
        if (isRegistration || isDisableTwoFactorAuthFlow || isUpdateNumberFlow) {
            sendCode()
        }
    }

    fun sendCode() {
        // The flow is cold: TwoFactorAuthFlow is invoked with this flow's collector and emits its
        // states straight into it, and the work starts only when launchIn collects. Each call
        // starts a separate collection, and earlier ones keep running.
        flow<ResultState<*>> {
            TwoFactorAuthFlow(
                useCase = sharedSendCodeUseCase,
                isMfaEnabledForNumber = confirmData.isPhoneAlreadyMFAEnabled,
                isPhoneVerified = confirmData.isPhoneAlreadyVerified,
                isLoggingIn = isRegistration,
                token = token,
                type = TwoFactorAuthType.SMS,
                phoneId = confirmData.phoneId,
                enableFlowSource = enableFlowSource
            )(this)
        }
            .onEach(VerifyCodeEventHandler(this)::emit)
            .launchIn(viewModelScope)
    }

    fun verifyCode() {
        // The entered code is read from the current UI state at call time and passed through
        // unchecked, even when empty.
        if (isRegistration) {
            verifyLoginCodeUseCase(
                token = token,
                code = viewStateHolder.getUiState().verificationCode,
                type = "SMS"
            )
                .onEach(LoginResponseHandler(this))
                .launchIn(viewModelScope)
        } else {
            verifyCodeUseCase(
                code = viewStateHolder.getUiState().verificationCode,
                token = token,
                shouldEnableMfaAfterLogin = confirmData.isPhoneAlreadyVerified
            )
                .onEach(CodeEntryVerifyHandler(this))
                .launchIn(viewModelScope)
        }
    }

    /** A typed (or pasted) code replaces the one held; its error goes. */
    fun updateVerificationCode(code: String) = viewStateHolder.updateCode(code)

    /** A code read from the SMS fills the field as typing it would. */
    fun populateVerificationCode(code: String) = updateVerificationCode(code)

    fun submit() = verifyCode()

    fun resendCode() = sendCode()

    /** Leaves without turning two-step verification on. */
    fun cancelAndDismissActivity() {
        snackbarManager.send(CompleteActivity(false))
    }

    fun showGenericError() = showGenericError(this)

    companion object {
        // Kept on the companion so handlers can show the error with only a view model reference,
        // as LoginResponseHandler does on a null payload. A new MutableState(true) replaces the
        // previous one rather than setting it.
        fun showGenericError(viewModel: CodeEntryViewModel) {
            viewModel.viewStateHolder.setUiState(
                viewModel.viewStateHolder.getUiState().copy(
                    snackbarText = R.string.generic_error_with_retry,
                    shouldShowSnackbar = mutableStateOf(true)
                )
            )
        }
    }
}
