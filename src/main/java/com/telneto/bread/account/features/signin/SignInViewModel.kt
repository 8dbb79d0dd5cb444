/*
 * Runs the sign-in screen: the SignInView overrides turn screen calls into password sign-in,
 * one-time passcode sending and checking, forgot-password and no-phone modals, and
 * confirmation-email resends. Screen state lives in resultHandler's stateFlow, which render is the
 * only method here to write, while one-shot effects go through sendEvent onto eventFlow and are
 * exposed as events. Network-bound steps run on ioDispatcher through small lambda objects. Sign-in
 * results come back asynchronously to the @Subscriber methods, which receive events only between
 * the register call in init and the unregister call in onCleared.
 */
package com.telneto.bread.account.features.signin

import app.auth2.AuthManager
import analytics2.AccountAnalytics
import analytics2.ErrorAnalytics
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.StartTwoFactorAuthLoginEvent
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.account.views.NeedHelpActivity
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.network.fetchtasks.EmailVerificationTask
import com.telneto.bread.network.repositories.AuthenticationRepository
import com.telneto.bread.network.utils.ErrorResponseUtil
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getOneTimePasscodeContent
import com.telneto.bread.network.utils.getUseOTPForgotPasswordEnablementFlow
import eventbus.Subscriber
import app.events2.AddUpdateState
import app.injection.AppGlobals as AppInstanceHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.messages.ApiErrorMapper
import app.messages.ErrorMessageIds
import retrofit2.Response
import javax.inject.Inject
import com.braze.ui.inappmessage.listeners.a_2

/**
 * savedStateHandle is not kept as a field; it is only handed to the OtpSignInViewModel built for
 * resultHandler.
 */
class SignInViewModel (
    savedStateHandle: SavedStateHandle
) : SignInView, ViewModel() {
    /**
     * Every launch that calls a send, verify or enablement step passes this dispatcher, while
     * sendEvent and onSignInEvent launch on viewModelScope's default dispatcher.
     */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * These lateinit fields are filled in the init block below rather than by an injector call, so
     * reading one before init has run throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var analytics: AccountAnalytics
    @Inject lateinit var oneTimePasscodeRepository: AuthenticationRepository
    @Inject lateinit var telnetoAccountManager: AuthManager
    @Inject lateinit var errorResponseUtil: ErrorResponseUtil
    @Inject lateinit var globalConfigModel: GlobalConfigModel
    @Inject lateinit var exceptionBuilder: ApiErrorMapper
    @Inject lateinit var sessionTracker: ErrorAnalytics
    
    /**
     * These fields are assigned by hand here, and this block must stay above the property
     * initializers below. Kotlin runs initializers in declaration order, and resultHandler reads
     * telnetoAccountManager, which would still be unset if this block moved after it.
     */
    init {
        // Member injection from the application component
        val component = AppInstanceHolder.component
        analytics = component.accountAnalytics()
        oneTimePasscodeRepository = component.oneTimePasscodeRepository()
        telnetoAccountManager = component.authManagerProvider.get()
        errorResponseUtil = component.errorResponseUtil()
        globalConfigModel = component.globalConfigModelProvider.get()
        // Unlike its neighbours, this mapper is built directly; handleSendCodeResponse uses it to
        // turn a failed Retrofit response into a TelnetoException.
        exceptionBuilder = ApiErrorMapper(ErrorMessageIds())
        sessionTracker = component.errorAnalytics()
        // Registering is what lets onSignInEvent and onStartTwoFactorAuthLoginEvent receive
        // events; the matching unregister in onCleared stops a cleared view model from still
        // receiving them.
        EnforcerProvider.getInstance().register(this)
    }

    override fun onCleared() {
        // Unregistering before super.onCleared means no event handler runs against a view model
        // whose scope is being torn down.
        EnforcerProvider.getInstance().unregister(this)
        super.onCleared()
    }
    
    val snackbarManager: NetworkManager = NetworkManager(viewModelScope)
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value
     * and drops it when none is collecting, which is why sendEvent emits from a launched
     * coroutine.
     */
    val eventFlow = MutableSharedFlow<SignInEffect>()
    val events = eventFlow.asSharedFlow()
    val navigationManager = NavigationManager(viewModelScope)
    /**
     * The email passed in is read from the account store once, when the view model is built; later
     * changes to the stored email do not reach resultHandler.
     */
    val resultHandler = OtpSignInViewModel(
        viewModelScope,
        this,
        savedStateHandle,
        telnetoAccountManager.accountStore.getEmail()
    )
    
    val navigationEvents = resultHandler.uiState
    /**
     * state and navigationEvents are the same objects resultHandler owns, so state.value always
     * reflects the last render call.
     */
    val state = resultHandler.stateFlow

    /**
     * Three outcomes: a response with a body authenticates; a response without one (Retrofit
     * returns a null body for non-2xx codes, e.g. 401) goes to the state's onError with its code
     * and method; a null response shows the bundled send error as a snackbar and in the state.
     */
    fun handleSendCodeResponse(response: Response<AuthenticationResponse>?, loginMethod: String?) {
        if (response != null) {
            val body = response.body()
            if (body != null) {
                state.value.onAuthenticated(this, body)
                return
            }
            val currentState = state.value
            // The config copy is passed to onError as is and is null when the config has no
            // one-time passcode content.
            val errorCopy = globalConfigModel.getOneTimePasscodeContent()?.errorSnackbarCopy
            currentState.onError(
                this,
                errorCopy,
                exceptionBuilder.toTelnetoException(response),
                response.code(),
                loginMethod
            )
            return
        }
        val error = StringResource(R.string.send_otp_code_error)
        SnackbarManager.showMessage(error)
        state.value.showError(this, error)
    }

    /**
     * A null or empty email skips the modal and opens NeedHelpActivity. Otherwise the modal uses
     * config copy only when the flag is on and forgotPasswordModal exists, which also keeps the !!
     * reads below from throwing.
     */
    override fun showEmailError(emailAddress: String?) {
        val emailText = emailAddress ?: ""
        
        if (emailText.isEmpty()) {
            val navigationData = NavigationData(NeedHelpActivity::class.java)
            navigationManager.navigateToPage(navigationData)
            return
        }
        
        val otpContent = globalConfigModel.getOneTimePasscodeContent()
        val forgotPasswordContent = otpContent?.forgotPasswordModal
        
        val useOptModal = globalConfigModel.getUseOTPForgotPasswordEnablementFlow() && 
                          forgotPasswordContent != null
        
        val title = if (useOptModal) {
            StringResource(forgotPasswordContent!!.headline)
        } else {
            StringResource(R.string.forgot_password_otp_modal_title)
        }
        
        val body = if (useOptModal) {
            StringResource(forgotPasswordContent!!.subCopy, emailText.takeLast(2))
        } else {
            StringResource(R.string.forgot_password_otp_modal_body)
        }
        
        val confirmCtaText = if (useOptModal) {
            StringResource(forgotPasswordContent!!.primaryCTA, emailText.takeLast(2))
        } else {
            // The bundled fallback button text gets the full email, while the accessibility text
            // below gets only the last two characters in both branches.
            StringResource(R.string.forgot_password_otp_modal_button, emailText)
        }
        
        val confirmAda = StringResource(R.string.forgot_password_otp_modal_button_ada, emailText.takeLast(2))
        
        val cancelText = if (useOptModal) {
            StringResource(forgotPasswordContent!!.secondaryCTA)
        } else {
            k_2.I(R.string.forgot_password_otp_modal_textlink)
        }
        
        // A disclaimer is shown only with the bundled copy; if the config has no privacy text, the
        // null value is still wrapped.
        val disclaimerText = if (!useOptModal) {
            val text = globalConfigModel.getDisclaimers()
                ?.forgotPasswordModal
                ?.default
                ?.privacyAndTermsText
            StringResource(text, emailText)
        } else {
            null
        }
        
        // The third argument is 0 here and 1 in showSignInForm, so the two modals build their
        // cancel or confirm actions with the same flag but different values.
        val cancelAction = ForgotPasswordModalAction(useOptModal, this, 0)
        
        val deliveryType = if (useOptModal) {
            OtpDeliveryType.FORGOT_PASSWORD
        } else {
            OtpDeliveryType.STANDARD
        }
        
        // This view is tracked on every call with a non-empty email, before the modal is shown.
        analytics.trackAction("One Time Code - Forgot Password Modal View")
        
        showModal(
            title = title,
            body = body,
            confirmCta = confirmCtaText,
            cancelCta = cancelText,
            confirmAction = { openFlow(emailAddress, deliveryType) },
            confirmCtaAda = confirmAda,
            disclaimerText = disclaimerText,
            cancelAction = cancelAction
        )
    }

    override fun showPasswordError(password: String) {
        // BooleanAction(true) here pairs with the BooleanAction(false) that onSignInEvent sends
        // first when the sign-in result arrives.
        sendEvent(BooleanAction(true))
        telnetoAccountManager.signIn(state.value.email, password, false, false)
    }

    fun resendConfirmationEmail() {
        val accountManager = telnetoAccountManager
        val email = state.value.email
        // This no-argument exception is used only in the blank-email branch.
        val exception = TelnetoException()
        
        // A blank email posts a sign-in error instead of sending the email. In both cases the
        // state is reset; the snackbar below is shown only when the email was sent.
        if (com.telneto.bread.common.utils.StringUtils2.isBlank(email)) {
            accountManager.handleError(exception, false)
        } else {
            EmailVerificationTask(email).call()
        }
        
        resetState()
        if (!com.telneto.bread.common.utils.StringUtils2.isBlank(email)) {
            SnackbarManager.showErrorRes(R.string.email_confirm_resend)
        }
    }

    override fun showSignInForm() {
        // Uses the same rule as showEmailError, so the cancel action matches the copy that
        // modal would show.
        val useOptModal = if (globalConfigModel.getUseOTPForgotPasswordEnablementFlow()) {
            val otpContent = globalConfigModel.getOneTimePasscodeContent()
            otpContent?.forgotPasswordModal != null
        } else {
            false
        }
        
        // Arguments are positional: the ForgotPasswordModalAction is the confirm action, the
        // accessibility text and disclaimer are null, and a_2(18) is the cancel action.
        showModal(
            StringResource(R.string.sign_in_no_phone_modal_title),
            StringResource(R.string.sign_in_no_phone_modal_body),
            StringResource(R.string.sign_in_no_phone_modal_cta),
            StringResource(R.string.sign_in_no_phone_modal_cancel),
            ForgotPasswordModalAction(useOptModal, this, 1),
            null,
            null,
            a_2(18)
        )
    }

    override fun showMessage(name: String) {
        // Only records an analytics action; no message reaches the screen.
        analytics.trackAction(name)
    }

    fun sendEvent(event: SignInEffect) {
        // Launching keeps callers from suspending on a slow collector; an event sent after
        // viewModelScope is cancelled is never emitted.
        viewModelScope.launch { SignInEventEmitter(this@SignInViewModel, event)() }
    }

    override fun hideKeyboard() {
        // hideKeyboard, clearFields and resetState all emit the same NoArgAction.INSTANCE, so a
        // collector cannot tell them apart.
        sendEvent(NoArgAction.INSTANCE)
    }

    override fun clearFields() {
        resetState()
    }

    override fun dismiss() {
        // dismiss and continueAsGuest send the same IntAction(2001); continueAsGuest only adds a
        // snackbar first.
        sendEvent(IntAction(2001))
    }

    fun continueAsGuest() {
        SnackbarManager.showMessageRes(R.string.continuing_as_guest_message)
        sendEvent(IntAction(2001))
    }

    fun resetState() {
        sendEvent(NoArgAction.INSTANCE)
    }

    override fun showError(str: String?) {
        viewModelScope.launch(ioDispatcher) { SendOtpCodeLambda(this@SignInViewModel, str)() }
    }

    override fun showAlert(code: String, email: String?, phoneNumber: String?) {
        analytics.trackAction("SignIn CTA tap - MyP Passcode Screen")
        // The same analytics action is tracked by showAlert, showAccountDetails and
        // showConfirmation; they differ in the suspend step they call and its argument order.
        viewModelScope.launch(ioDispatcher) { verifySms(phoneNumber, email, code) }
    }

    override fun showNetworkError(email: String?) {
        // Masked phone number keeps only its last two digits
        val sendCodeText = if (email != null) {
            // A null result from this masking call falls back to an empty string, e.g. for
            // "5551234567" the call receives "67".
            val maskedNumber = com.braze.jetpackcompose.contentcards.g_2.t("***-***-**", email.takeLast(2))
            StringResource(R.string.send_otp_code, maskedNumber ?: "")
        } else {
            null
        }
        
        // When email is null, both the send-code text and the disclaimer are null in the new
        // state.
        val disclaimer = if (email != null) {
            globalConfigModel.getDisclaimers()
                ?.passwordEntry
                ?.default
                ?.privacyAndTermsText
        } else {
            null
        }
        
        val currentState = state.value
        
        // This flag uses the same rule as in showEmailError and showSignInForm and is stored in
        // the password-entry state.
        val useOptModal = if (globalConfigModel.getUseOTPForgotPasswordEnablementFlow()) {
            globalConfigModel.getOneTimePasscodeContent()?.forgotPasswordModal != null
        } else {
            false
        }
        
        render(currentState.passwordEntryState(email, sendCodeText, disclaimer, useOptModal))
    }

    override fun openFlow(phoneNumber: String?, type: OtpDeliveryType) {
        // This is what confirming the forgot-password modal in showEmailError ends up calling, on
        // the IO dispatcher.
        viewModelScope.launch(ioDispatcher) { SubmitPhoneNumberLambda(this@SignInViewModel, phoneNumber, type).invoke() }
    }

    fun showCodeEntry(
        maskedPhone: String?,
        email: String?,
        type: OtpDeliveryType
    ) {
        // A null maskedPhone makes both texts below carry an empty string rather than skipping
        // them.
        val maskedText = (maskedPhone?.let {
            com.braze.jetpackcompose.contentcards.g_2.t("***-***-**", it.takeLast(2))
        } ?: "").let {
            StringResource(R.string.enter_otp_code_subtext, it)
        }

        val adaText = (maskedPhone?.takeLast(2) ?: "").let {
            StringResource(R.string.enter_otp_code_subtext_ada, it)
        }

        val disclaimerText =
            globalConfigModel.getDisclaimers()?.codeEntry?.default?.privacyAndTermsText

        // Going through render means the screen is tracked only when the state type changes.
        render(state.value.codeEntryState(maskedPhone, maskedText, adaText, disclaimerText, email, type))
    }

    @Subscriber
    fun onSignInEvent(signInEvent: AddUpdateState) {
        viewModelScope.launch {
            // Progress is cleared before any branch, matching the BooleanAction(true) sent by
            // showPasswordError.
            sendEvent(BooleanAction(false))
            
            // Success needs a non-null message as well; a success event with a null message falls
            // through to the error checks below.
            if (signInEvent.success && signInEvent.message != null) {
                if (resultHandler.fromReauth) {
                    // For reauthentication, a stored destination intent is returned with result
                    // -1; without one only -1 is sent, and ordinary sign-in sends 201.
                    val intent: Intent? = resultHandler.destinationIntent
                    if (intent != null) {
                        sendEvent(SignInActivityResult(-1, intent))
                    } else {
                        sendEvent(IntAction(-1))
                    }
                } else {
                    sendEvent(IntAction(201))
                }
            } else if (errorResponseUtil.isPendingEmailConfirmation(signInEvent.telnetoException)) {
                render(state.value.toggleConfirmEmailView())
            } else {
                val error = signInEvent.telnetoException
                // Invalid credentials are handled here with a reset and a snackbar, while any
                // other error goes to the collector as SignInErrorState.
                if (!errorResponseUtil.isInvalidCredentialsError(error)) {
                    sendEvent(SignInErrorState(error))
                } else {
                    resetState()
                    SnackbarManager.showMessageRes(R.string.signin_error)
                }
            }
        }
    }

    @Subscriber
    fun onStartTwoFactorAuthLoginEvent(event: StartTwoFactorAuthLoginEvent) {
        // The event is forwarded as an activity result with code 1243987 and the value built from
        // it by g_2.z.
        sendEvent(
            SignInActivityResult(
                1243987,
                com.stripe.android.camera.framework.util.g_2.z(event)
            )
        )
    }

    override fun showAccountDetails(code: String, email: String?, phoneNumber: String?) {
        analytics.trackAction("SignIn CTA tap - MyP Passcode Screen")
        resetState()
        // Unlike showAlert and showConfirmation, this resets the screen state before verifying.
        viewModelScope.launch(ioDispatcher) { verifyCode(phoneNumber, email, code) }
    }

    override fun showDialog(resetToken: String, email: String?) {
        val callback = a_2(16)
        
        // A null or empty email calls the callback right away on the caller's thread, without a
        // network step.
        if (email != null && email.length != 0) {
            viewModelScope.launch(ioDispatcher) { VerifyEmailLambda(this@SignInViewModel, resetToken, email, callback)() }
        } else {
            callback.invoke()
        }
    }

    override fun showProgress() {
        // While a request is in progress, further calls start no new enablement check.
        if (state.value.isRequestInProgress()) {
            return
        }
        viewModelScope.launch(ioDispatcher, block = VerifyOtpEnablementLambda(this))
    }

    override fun showConfirmation(code: String, email: String?, phoneNumber: String?) {
        analytics.trackAction("SignIn CTA tap - MyP Passcode Screen")
        // The code comes first here, whereas verifySms and verifyCode take the phone number first.
        viewModelScope.launch(ioDispatcher) { verifyOtpEnablement(code, email, phoneNumber) }
    }

    override fun render(newState: BaseUiState) {
        // Screen views are only tracked when the state type changes
        if (newState.javaClass != state.value.javaClass) {
            val overrides = newState.getAnalyticsScreen()
            analytics.analytics.trackScreen(null, overrides)
        }
        
        resultHandler.stateFlow.value = newState
    }

    fun onOtpSignInSuccess(loginMethod: String, response: AuthenticationResponse, fromPhone: Boolean) {
        // The last flag is true when the sign-in came from a phone or a reauthentication
        // destination is waiting, e.g. fromPhone false with a stored intent still passes true.
        telnetoAccountManager.onAuthenticated(null, response, loginMethod, fromPhone || resultHandler.destinationIntent != null)
    }

    fun onOtpSignInFailure(error: StringResource, loginMethod: String) {
        // A failure is only tracked here; no state or UI changes.
        analytics.trackLoginUnsuccessful(loginMethod, k_2.R(error, analytics.context))
    }

    fun trackOtpCodeError(message: StringResource) {
        // The error flag is always "1"; only the detail text varies with the message.
        val analyticsData = mapOf(
            "cd.appCheckoutErrorDetails" to k_2.R(message, analytics.context),
            "cd.appCheckoutError" to "1"
        )
        analytics.analytics.sendEvent("OTP Code Error", analyticsData)
    }

    fun showModal(
        title: StringResource,
        body: StringResource,
        confirmCta: StringResource,
        cancelCta: StringResource,
        confirmAction: () -> Unit,
        confirmCtaAda: StringResource?,
        disclaimerText: StringResource?,
        cancelAction: () -> Unit
    ) {
        // onDismiss is always a_2(17), whatever cancelAction is passed in, and the accessibility
        // text is set only on the accept button.
        val modalData = ModalData(
            title = title,
            description = PlainText(body),
            acceptButton = Action(confirmCta, confirmCtaAda, confirmAction),
            cancelButton = Action(cancelCta, action = cancelAction),
            onDismiss = a_2(17),
            disclaimer = disclaimerText
        )
        ModalController.show(modalData)
    }
}
