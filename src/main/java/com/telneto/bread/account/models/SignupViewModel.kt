/*
 * Drives a sign-up form of first name, last name, zip code, email and phone, keeping all field
 * state in one MutableStateFlow of SignupState whose field entries carry this view model's own
 * focus and text callbacks. Text callbacks clean up input and write it into the flow. Focus
 * callbacks run validators against the current uiState and set supportingText and hasError, so
 * errors show only once a field loses focus. Submit runs in viewModelScope and checks the phone,
 * then the zip format, then, when points opt-in applies, a one-result cafe search for the zip.
 * Only a submit that passes every check emits submitEvent, and the same state is exposed both as a
 * StateFlow and as LiveData.
 */
package com.telneto.bread.account.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.injection.AppGlobals as ComponentHolder
import app.di2.DaggerAppComponent as AppComponentImpl
import app.account.SignupDisclaimerProvider
import app.account3.AccountViewState as SignupState

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.TextFieldState
import com.telneto.bread.common.utils.AutofillHelper
import com.telneto.bread.common.utils.ConfigHolder
import com.telneto.bread.common.utils.EmailValidator
import com.telneto.bread.common.utils.InputPatterns
import com.telneto.bread.common.utils.PhoneErrorType
import com.telneto.bread.common.utils.PhoneNumberValidator
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.services.CafeService
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getRegistrationOtpMsgs
import com.telneto.bread.network.utils.isPasswordlessLoginEnabled
import com.telneto.bread.network.utils.isPointsOptInFlagEnabled

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignupViewModel : ViewModel() {

    @Inject
    lateinit var cafeService: CafeService

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesHelper

    @Inject
    lateinit var validator: InputPatterns

    @Inject
    lateinit var utilsHelper: AutofillHelper

    @Inject
    lateinit var emailValidator: EmailValidator

    @Inject
    lateinit var phoneNumberValidator: PhoneNumberValidator

    @Inject
    lateinit var signupHelper: SignupDisclaimerProvider

    // Fields are filled from the app-wide component
    init {
        // Runs before the property initializers declared below it, which matters because
        // optedIntoPoints, pointsOptInEnabled, the disclaimer text and the initial state all read
        // these fields as they are declared; if a reader moved above this block, it would touch an
        // unset lateinit field.
        val component = ComponentHolder.component
        cafeService = component.cafeServiceProvider.get()
        globalConfigModel = component.globalConfigModelProvider.get()
        sharedPreferencesUtil = component.sharedPreferencesHelper()
        validator = InputPatterns()
        utilsHelper = AutofillHelper()
        emailValidator = AppComponentImpl.emailValidator()
        phoneNumberValidator = AppComponentImpl.phoneNumberValidator()
        signupHelper = component.signupDisclaimerProvider()
    }

    /**
     * Fires only when a submit passes every check in onSubmitTapped; it carries no data, so
     * observers learn only that submission may proceed.
     */
    private val _submitEvent = MutableLiveData<Unit>()
    val submitEvent: LiveData<Unit> = _submitEvent

    /** The birthday the picker chose, as the sign-up sends it (null until one is picked). */
    val form = SignUpForm()

    // Why: Get points opt-in status from SharedPreferences
    val optedIntoPoints: Boolean =
        sharedPreferencesUtil.preferences.getBoolean("OPT_INTO_POINTS", false)

    // Why: POINTS opt-in flow requires both global config flag AND user not already opted in
    val pointsOptInEnabled: Boolean =
        globalConfigModel.isPointsOptInFlagEnabled && !optedIntoPoints

    // Why: Zip codes must be exactly 5 digits
    private val zipCodeRegex = Regex("^\\d{5}$")

    /**
     * Falls back to an empty string when the provider returns null, so the state built below
     * always holds a non-null disclaimer.
     */
    val signupDisclaimerMarkdown: String = signupHelper.getSignupDisclaimerMarkdown() ?: ""

    private fun initializeSignupStateFlow(): MutableStateFlow<SignupState> {
        val helperConfig = signupHelper.globalConfigModel
        // Chooses the passwordless helper text when passwordless login is enabled and the plain
        // one otherwise, and uses an empty string when no registration OTP messages are
        // configured.
        val phoneNumberHint = helperConfig.getRegistrationOtpMsgs()?.run {
            (if (helperConfig.isPasswordlessLoginEnabled) passwordlessPhoneNumberHelperText else phoneNumberHelperText)
        } ?: ""
        // Kotlin runs initializers in declaration order, so this call depends on
        // pointsOptInEnabled and signupDisclaimerMarkdown already being set. Every field starts
        // with empty text and no error, and the zip entry takes pointsOptInEnabled where the other
        // fields take true. The two empty lambdas do nothing, and submit is wired to
        // onSubmitTapped.
        return MutableStateFlow(
            SignupState(
                TextFieldState("", false, true, null, null, this::onFirstNameFocusChanged, this::onFirstNameTextChange),
                TextFieldState("", false, true, null, null, this::onLastNameFocusChanged, this::onLastNameTextChange),
                TextFieldState(
                    "", false, pointsOptInEnabled, null, null,
                    this::onZipCodeFocusChanged, this::onZipCodeTextChange
                ),
                TextFieldState("", false, true, null, null, this::onEmailFocusChanged, this::onEmailTextChange),
                TextFieldState(
                    "", false, true, R.string.signup_mobile_phone_field, null,
                    this::onPhoneFocusChanged, this::onPhoneTextChange
                ),
                signupDisclaimerMarkdown,
                phoneNumberHint,
                "",
                { },
                { },
                this::onSubmitTapped
            )
        )
    }

    /**
     * Kept private so that only the callbacks below change it; views read it through uiState or
     * stateLiveData.
     */
    private val stateFlow: MutableStateFlow<SignupState> = initializeSignupStateFlow()
    val uiState: StateFlow<SignupState> = stateFlow.asStateFlow()
    val stateLiveData: LiveData<SignupState> = uiState.asLiveData()

    /** Error message for the first name, or null when it is valid. */
    val firstNameError: Int?
        get() {
            // Blank text, including text that is only spaces, gets the required message before the
            // letter-word pattern is tried, so "  " reports required rather than please try again.
            return when {
                uiState.value.firstName.text.isBlank() -> R.string.first_name_required_error_message
                !validator.matchesLetterWords(uiState.value.firstName.text) -> R.string.omni_signup_main_val_please_try_again
                else -> null
            }
        }

    /** Error message for the last name, or null when it is valid. */
    val lastNameError: Int?
        get() {
            return when {
                uiState.value.lastName.text.isBlank() -> R.string.last_name_required_error_message
                !validator.matchesLetterWords(uiState.value.lastName.text) -> R.string.omni_signup_main_val_please_try_again
                else -> null
            }
        }


    /**
     * Returns null for a number the validator accepts; empty text is checked first, so "" yields
     * PHONE_NUMBER_REQUIRED rather than PHONE_NUMBER_INVALID.
     */
    fun validatePhone(): ConfigHolder? {
        return when {
            uiState.value.phoneNumber.text.isEmpty() -> {
                ConfigHolder(PhoneErrorType.PHONE_NUMBER_REQUIRED)
            }

            !phoneNumberValidator.isValidPhoneNumber(uiState.value.phoneNumber.text) -> {
                ConfigHolder(PhoneErrorType.PHONE_NUMBER_INVALID)
            }

            else -> {
                null
            }
        }
    }

    // Why: Check if the first cafe found for the entered zip code offers POINTS
    suspend fun hasPointsCafe(): Boolean {
        // Searches by the zip text currently held in state and asks for a single result, since
        // only the first cafe is examined.
        val cafeSearchParameters = CafeSearchParameters(uiState.value.zipCode.text)
        cafeSearchParameters.limit = 1
        val response =
            NetworkManager(viewModelScope).retryRequest { cafeService.searchCafesAsync(cafeSearchParameters) }
        // A null response, a null body or an empty list all leave cafe null, so any failed or
        // empty search counts as no points cafe.
        val cafe = response?.body()?.cafeDTOList?.firstOrNull()
        return cafe != null && cafe.hasFeature("cyrerix-points")
    }

    // Why: True when points opt-in is disabled or when zip code matches expected format
    val isZipCodeValid: Boolean
        get() = !pointsOptInEnabled || zipCodeRegex.matches(uiState.value.zipCode.text)

    // Why: Only show zip code errors once the field loses focus
    fun onZipCodeFocusChanged(hasFocus: Boolean) {
        // Example: with opt-in enabled and the text "123", losing focus sets hasError to true, and
        // regaining focus always clears it. With opt-in disabled, isZipCodeValid is always true,
        // so no zip error ever shows.
        val showError = !hasFocus && !isZipCodeValid
        stateFlow.update { fixedState ->
            fixedState.copy(
                zipCode = fixedState.zipCode.copy(hasError = showError)
            )
        }
    }

    // Why: Only allow digits and limit to 5 characters
    fun onZipCodeTextChange(text: String) {
        stateFlow.update { fixedState ->
            val digits = text.filter { it.isDigit() }.take(5)
            fixedState.copy(
                zipCode = fixedState.zipCode.copy(text = digits)
            )
        }
    }

    fun updatePhoneError(hasError: Boolean) {
        // When hasError is false, the supporting text is set to the generic required string while
        // the error flag is cleared. When hasError is true, the message follows the result of
        // validatePhone.
        val errorMsg = if (!hasError) {
            R.string.signup_field_required
        } else {
            // A null result from validatePhone (a valid number) leaves supportingText null even when
            // hasError is true.
            when (validatePhone()?.config) {
                PhoneErrorType.PHONE_NUMBER_REQUIRED -> R.string.omni_signup_main_phone_number_val_required_text
                PhoneErrorType.PHONE_NUMBER_INVALID -> R.string.omni_signup_main_phone_number_invalid_error_text
                else -> null
            }
        }

        // Writes the message and the flag in one update, so observers never see one without the
        // other.
        stateFlow.update { fixedState ->
            fixedState.copy(
                phoneNumber = fixedState.phoneNumber.copy(
                    supportingText = errorMsg, hasError = hasError
                )
            )
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure. Zip format and points
     * availability are checked only after the phone number passes. A zip failure returns before
     * the phone error is written.
     */
    private fun onSubmitTapped(): Job = viewModelScope.launch {
        var fixedError: Int? = null
        var hasError = false

        if (uiState.value.phoneNumber.text.isEmpty()) {
            hasError = true
            fixedError = R.string.omni_signup_main_phone_number_val_required_text
        } else if (!phoneNumberValidator.isValidPhoneNumber(uiState.value.phoneNumber.text)) {
            hasError = true
            fixedError = R.string.omni_signup_main_phone_number_invalid_error_text
        } else if (!isZipCodeValid) {
            // Reuses the blur handler to show the zip error, then returns without touching the
            // phone field or firing submitEvent.
            onZipCodeFocusChanged(false)
            return@launch
        } else {
            // Why: Only validate POINTS availability if opting in
            val shouldValidatePoints = pointsOptInEnabled
            // The network search runs only when opt-in applies, so users who are not opting in
            // never wait on it; if no points cafe is found, the zip field is marked in error and
            // submission stops.
            if (shouldValidatePoints && !hasPointsCafe()) {
                stateFlow.update { fixedState ->
                    fixedState.copy(zipCode = fixedState.zipCode.copy(hasError = true))
                }
                return@launch
            }
        }

        // Reached after a phone failure or after every check passes; in the passing case it clears
        // any earlier phone error and its supporting text.
        stateFlow.update { fixedState ->
            fixedState.copy(
                phoneNumber = fixedState.phoneNumber.copy(
                    hasError = hasError, supportingText = fixedError
                )
            )
        }

        // Every zip and points failure has already returned early, so the only failure left to
        // stop the event here is a phone error.
        if (!hasError) {
            _submitEvent.value = Unit
        }
    }


    /**
     * Input beyond 53 characters is dropped, so pasting a longer address keeps only its first 53.
     */
    private fun onEmailTextChange(input: String) {
        stateFlow.update { fixedState ->
            fixedState.copy(
                emailAddress = fixedState.emailAddress.copy(
                    text = input.take(53)
                )
            )
        }
    }

    private fun onEmailFocusChanged(hasFocus: Boolean) {
        // The message is worked out on every focus change, so supportingText updates even while
        // the field has focus, but hasError becomes true only after focus is lost.
        val errorMessage = when {
            !uiState.value.emailAddress.text.isNotEmpty() -> R.string.email_required_error_message
            !emailValidator.isValidEmail(uiState.value.emailAddress.text) -> R.string.omni_signin_main_email_address_phone_invalid
            else -> null
        }

        //only show errors when user loses focus
        val showErrors = errorMessage != null && hasFocus == false

        stateFlow.update { fixedState ->
            fixedState.copy(
                emailAddress = fixedState.emailAddress.copy(
                    supportingText = errorMessage,
                    hasError = showErrors
                )
            )
        }
    }

    /**
     * Stores the raw input without trimming or checking it; validation happens only on focus
     * change, through firstNameError.
     */
    private fun onFirstNameTextChange(input: String) {
        stateFlow.update { fixedState ->
            fixedState.copy(
                firstName = fixedState.firstName.copy(text = input)
            )
        }
    }


    /**
     * supportingText takes the current error even while the field has focus, while hasError waits
     * until focus is lost.
     */
    private fun onFirstNameFocusChanged(focusState: Boolean) {
        val error = firstNameError

        //only show errors when user loses focus
        val showErrors = focusState == false && firstNameError != null

        stateFlow.update { fixedState ->
            fixedState.copy(
                firstName = fixedState.firstName.copy(
                    supportingText = error,
                    hasError = showErrors
                )
            )
        }
    }

    private fun onLastNameTextChange(input: String) {
        stateFlow.update { fixedState ->
            fixedState.copy(
                lastName = fixedState.lastName.copy(text = input)
            )
        }
    }

    /**
     * Works the same way as the first-name handler: the message is always set, and the flag is set
     * only when focus is lost.
     */
    private fun onLastNameFocusChanged(focusState: Boolean) {
        val error = lastNameError

        //only show errors when user loses focus
        val showErrors = focusState == false && lastNameError != null

        stateFlow.update { fixedState ->
            fixedState.copy(
                lastName = fixedState.lastName.copy(
                    supportingText = error,
                    hasError = showErrors
                )
            )
        }
    }

    private fun onPhoneTextChange(input: String) {
        // The normalized number is cut to 10 characters before it is validated, so the stored text
        // never exceeds 10 characters.
        val sanitized = phoneNumberValidator.normalizePhoneNumber(input).take(10)
        val isValid = phoneNumberValidator.isValidPhoneNumber(sanitized)

        // A valid number clears any shown error right away while the user types, but an invalid
        // one keeps the previous flag, so new errors appear only when focus is lost.
        stateFlow.update { fixedState ->
            fixedState.copy(
                phoneNumber = fixedState.phoneNumber.copy(
                    text = sanitized,
                    hasError = if (isValid) false else fixedState.phoneNumber.hasError
                )
            )
        }
    }


    private fun onPhoneFocusChanged(focusState: Boolean) {
        // Gaining focus always hides the error; losing focus shows it only if the current number
        // fails the validator.
        val showError = if (!focusState) {
            !phoneNumberValidator.isValidPhoneNumber(uiState.value.phoneNumber.text)
        } else {
            false
        }
        // Passes the decision to updatePhoneError, which picks the matching message and writes it
        // along with the flag.
        updatePhoneError(showError)
    }
}
