/*
 * Holds the security preferences screen state (the OTP row, the privacy toggle status and the
 * alert flag) in a Compose MutableState, plus the phone list and otpEnabled flag that the action
 * classes read. Init injects dependencies, builds the OTP row only when config allows it and the
 * user is logged in, starts a phone refresh and loads the stored data-sharing choice. Toggling OTP
 * opens a confirmation modal that locks the row. Accepting runs SecurityPhoneLookupAction, which
 * emits navigation through modalManager, and cancelling rebuilds the row from otpEnabled.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import analytics2.MenuAnalytics
import analytics2.OfferAnalytics
import app.auth2.AuthManager
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2 as MarkdownText
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.utils.SharedPreferencesUtil
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository
import com.telneto.bread.features.profile.respositories.UserDetailsRepository
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getOneTimePasscodeContent
import com.telneto.bread.network.utils.isOTPSettingsEnablementAvailable
import app.di2.DaggerAppComponent
import kotlinx.coroutines.launch
import javax.inject.Inject

class SecurityPreferencesViewModel(application: Application) : AndroidViewModel(application) {

    val networkManager = NetworkManager(viewModelScope)

    @Inject
    lateinit var securityPrefsAnalytics: OfferAnalytics

    @Inject
    lateinit var twoSVRepository: TwoFactorAuthRepository

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var menuAnalytics: MenuAnalytics

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var profileRepository: UserDetailsRepository

    /**
     * phones and otpEnabled are plain vars, not Compose state, so writing them never recomposes
     * the screen; uiState must be changed separately for the UI to follow.
     */
    var phones: List<Phone> = listOf()
    var otpEnabled = false

    /**
     * Carries SecurityPreferencesAction events, such as navigation and the Learn More modal, sent
     * both from here and from SecurityPhoneLookupAction.
     */
    val modalManager = EventChannelManager<SecurityPreferencesAction>(viewModelScope)
    val context: Application = getApplication()
    val uiState: MutableState<SecurityPreferencesState>

    /**
     * Injection has to come first: globalConfigModel, telnetoAccountManager and
     * sharedPreferencesUtil are read later in this block, and touching a lateinit field before
     * inject would throw UninitializedPropertyAccessException.
     */
    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).inject(this)

        // The row starts unchecked and enabled whatever the real OTP state is; both links are
        // bound as method references to this instance.
        val otpRowState = ToggleRowState(
            id = "OTP toggle",
            label = context.getString(R.string.one_time_passcode),
            description = context.getString(R.string.otp_toggle_description),
            link = Link(text = context.getString(R.string.learn_more), action = ::showOTPLearnMore),
            isChecked = false,
            isEnabled = true,
            onToggle = ::showConfirmOTPModal,
            labelIcon = null,
            alertMessage = null
        )

        // When either the config flag or login is false, otpRowState is null, and every later
        // ?.copy on it leaves it null.
        uiState = mutableStateOf(
            SecurityPreferencesState(
                otpRowState = otpRowState.takeIf { globalConfigModel.isOTPSettingsEnablementAvailable && telnetoAccountManager.isLoggedIn() },
                twoSVRowState = null,
                privacyToggleStatus = true,
                shouldShowAlertMessage = false
            )
        )

        // The refresh is launched, not joined, so init returns before phones or otpEnabled change;
        // logged-out users get no refresh.
        if (telnetoAccountManager.isLoggedIn()) fetchPhoneNumbers()

        /** Retrieve the data-privacy setting preference from SharedPref,
         * defaulting to opted in when no preference is stored */
        uiState.value = uiState.value.copy(
            privacyToggleStatus = sharedPreferencesUtil.sharedPreferences.getBoolean("USER_OPTED_IN_FOR_DATA_SHARING", true)
        )
        // The alert is raised only when the user opted out and the activity is not yet
        // initialized: stored false with isInitialized false gives shouldShowAlertMessage true,
        // while the default true leaves it false.
        if (!uiState.value.privacyToggleStatus) {
            if (!SecurityPreferencesActivity.isInitialized) {
                uiState.value = uiState.value.copy(shouldShowAlertMessage = true)
            }
        }
    }

    /**
     * Returns the launched Job so callers like OtpToggleChangeAction can join it;
     * LoadTwoSvStateLambda receives this coroutine's scope.
     */
    fun fetchPhoneNumbers() = viewModelScope.launch {
        LoadTwoSvStateLambda(this@SecurityPreferencesViewModel).invoke(this)
    }

    /**
     * Launches modal's to display the 'Learn More' section.
     * */
    fun showOTPLearnMore() {
        securityPrefsAnalytics.analytics.sendEventWithoutData("OTP - Learn More Tap")
        // otpEnabled is passed by value, so the modal sees the state at tap time.
        modalManager.send(ShowOTPLearnMore(otpEnabled))
    }

    /**
     * Shows the modal confirming the OTP toggle change.
     * */
    fun showConfirmOTPModal() {
        securityPrefsAnalytics.analytics.sendEventWithoutData("OTP - Toggle On")
        val otpCopies = globalConfigModel.getOneTimePasscodeContent()?.activationConfirmation
        // Copy is picked by otpEnabled: true selects for2SVUser, false selects forNon2SVUser; if
        // the config has no passcode content, areCopies is null and every StringResource below
        // gets null text.
        val areCopies = (if (otpEnabled) otpCopies?.for2SVUser else otpCopies?.forNon2SVUser)

        // Temporarily disable & check opt toggle while request is being processed
        val otpRowState = uiState.value.otpRowState
        // Shows the row as checked but disabled, with no handler, so it cannot be tapped again
        // while the modal is open; the cancel action below undoes this.
        uiState.value = uiState.value.copy(
            otpRowState = otpRowState?.copy(
                isChecked = true,
                isEnabled = false,
                onToggle = null
            )
        )
        securityPrefsAnalytics.analytics.sendEventWithoutData("Are you sure modal")

        ModalController.show(
            ModalData(
                title = StringResource(areCopies?.headlineText),
                description = MarkdownText(StringResource(areCopies?.subCopy)),
                acceptButton = Action(label = StringResource(areCopies?.primaryCta), action = {
                    viewModelScope.launch {
                        // Runs inside viewModelScope; the lookup reads otpEnabled when tapped to
                        // choose between the disable flow and the setup flow.
                        SecurityPhoneLookupAction(this@SecurityPreferencesViewModel)()
                    }
                }),
                cancelButton = Action(label = StringResource(areCopies?.secondaryCta), action = {
                    // "Not now" clicked
                    // Reset OTP toggle state
                    val currentOptRowState = uiState.value.otpRowState
                    uiState.value = uiState.value.copy(
                        otpRowState = currentOptRowState?.copy(
                            isChecked = otpEnabled,
                            isEnabled = true,
                            onToggle = ::showConfirmOTPModal
                        )
                    )
                })
            )
        )
    }

    /**
     * Explains the data-privacy opt-out; tapping okay clears shouldShowAlertMessage so the alert
     * is not raised again while this state lives.
     */
    fun showDataPrivacyModal() {
        val dataPrivacyCopies = globalConfigModel.dataPrivacyContent
        // Title and body each fall back to the bundled string on their own, so the config may
        // supply just one of them.
        val title = dataPrivacyCopies?.modalTitle?.let { StringResource(it) } ?: StringResource(R.string.data_privacy_setting_turned_off_modal_title)
        val body = dataPrivacyCopies?.modalMessage?.let { StringResource(it) } ?: StringResource(R.string.data_privacy_setting_turned_off_modal_body)

        ModalController.show(
            ModalData(
                title = title,
                description = MarkdownText(body),
                acceptButton = Action(label = StringResource(R.string.okay), action = {
                    uiState.value = uiState.value.copy(shouldShowAlertMessage = false)
                })
            )
        )
    }
}
