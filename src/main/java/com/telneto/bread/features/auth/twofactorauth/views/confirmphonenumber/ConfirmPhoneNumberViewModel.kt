/*
 * Drives the confirm-phone-number screen. At construction it fills its collaborators and the
 * disclaimer text from the app component and seeds a phone selection state from the constructor's
 * list. sendSmsCode runs the two-factor send-code flow, and each result it emits updates the
 * loading flag, stores an error message, or sends a Back or NavigateToCodeEntryScreen event.
 * AddPhoneResultHandler writes into the same state objects and calls sendSmsCode once a phone has
 * been added.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import analytics2.RewardsAnalytics2
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.features.auth.twofactorauth.enums.EnableFlowSource
import com.telneto.bread.features.auth.twofactorauth.enums.TwoFactorAuthType
import com.telneto.bread.features.auth.twofactorauth.usecases.AddPhoneNumberUseCase
import com.telneto.bread.features.auth.twofactorauth.usecases.TwoFactorAuthUseCase
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import phone.PhoneSelectionState
import com.telneto.bread.features.auth.twofactorauth.usecases.TwoFactorAuthFlow
import com.telneto.bread.features.auth.twofactorauth.usecases.TwoFactorResponse
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class ConfirmPhoneNumberViewModel @Inject constructor(
    val phoneNumbers: List<Phone>
) : ViewModel() {

    @Inject lateinit var savePhoneNumberUseCase: AddPhoneNumberUseCase
    @Inject lateinit var  preferences: AuthManager
    @Inject lateinit var  sharedSendCodeUseCase: TwoFactorAuthUseCase
    @Inject lateinit var  twoFactorAuthAnalytics: RewardsAnalytics2
    @Inject lateinit var  globalConfigModel: GlobalConfigModel
    @Inject lateinit var  cartModel: OrderCartManager
    /**
     * Holds the phone list, the current number and the selected phone, all of which sendSmsCode
     * reads at call time.
     */
    val phoneNumberState = PhoneSelectionState()
    /**
     * Carries the one-off Back and NavigateToCodeEntryScreen events that sendSmsCode emits.
     */
    val snackbarManager = EventChannelManager<ConfirmPhoneNumberAction>(viewModelScope)
    val viewStateHolder = ConfirmPhoneNumberHolder()
    val resendTimer = ResendTimer(viewModelScope)
    val smsRetriever = SmsCodeListener()

    val enableFlowSource: EnableFlowSource = EnableFlowSource.USER_PREFERENCES

    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).let { appComponent ->
            savePhoneNumberUseCase = AddPhoneNumberUseCase(appComponent.createTwoFactorAuthUseCase())
            preferences = appComponent.telnetoAccountManagerProvider.get()
            sharedSendCodeUseCase = TwoFactorAuthUseCase(
                twoFactorAuthRepository = appComponent.createTwoFactorAuthUseCase(),
                twoFactorAuthAnalytics = RewardsAnalytics2(appComponent.analyticsProvider.get())
            )
            // This is a separate RewardsAnalytics2 instance from the one given to
            // sharedSendCodeUseCase above.
            twoFactorAuthAnalytics = RewardsAnalytics2(appComponent.analyticsProvider.get())
            globalConfigModel = appComponent.globalConfigModelProvider.get()
            cartModel = appComponent.cartModelProvider.get()

            // If any link of the disclaimer chain is null, the StringResource is built with null.
            viewStateHolder.state.value = viewStateHolder.state.value.copy(
                disclaimerText = StringResource(
                    globalConfigModel.disclaimers?.twoStepVerification?.disclaimerForOrderType(cartModel.orderType)?.privacyAndTermsText
                )
            )
        }
        // Runs after the fields are set, seeding the selection state with the list passed to the
        // constructor.
        phoneNumberState.setPhones(phoneNumbers)
    }

    fun sendSmsCode() {
        // With no selected phone, the id becomes an empty string and both flags below fall back to
        // false.
        val phoneNumberId: String = phoneNumberState.getSelectedPhone()?.id ?: ""
        val type = TwoFactorAuthType.SMS
        val isPhoneVerified: Boolean = phoneNumberState.getSelectedPhone()?.isVerified ?: false
        val isSmsMfaEnabled: Boolean = phoneNumberState.getSelectedPhone()?.isSmsMfaEnabled ?: false
        val codeSource: EnableFlowSource = enableFlowSource

        // The flow is cold, so launchIn starts a new collection in viewModelScope on each call,
        // and that collection is cancelled when the ViewModel is cleared.
        flow<ResultState<*>> {
            TwoFactorAuthFlow(
                useCase = sharedSendCodeUseCase,
                isMfaEnabledForNumber = isSmsMfaEnabled,
                isPhoneVerified = isPhoneVerified,
                isLoggingIn = false,
                token = "",
                type = type,
                phoneId = phoneNumberId,
                enableFlowSource = codeSource
            )(this)
        }.onEach { result ->
            when (result) {
                is ResultState.Ready -> {
                    viewStateHolder.state.value = viewStateHolder.state.value.copy(isLoading = true)
                }

                is SuccessResult<*> -> {
                    // Null data makes response null, so the reEnable check fails and the code
                    // entry screen opens with an empty token.
                    val response = result.data as TwoFactorResponse?
                    if (response?.reEnable == true){
                        snackbarManager.send(Back())
                    }else {
                        // takeLast(4) keeps the last four characters, so 5551234567 gives 4567,
                        // and a shorter number is kept whole. The selected phone is read again
                        // here at emission time rather than from the values captured above.
                        val bottomSheetContent = CodeEntryScreenData(
                            phoneNumberState.getPhoneNumber().takeLast(4),
                            phoneNumberState.getSelectedPhone()?.id ?: "",
                            response?.token ?: "",
                            phoneNumberState.getSelectedPhone()?.isVerified ?: false,
                            phoneNumberState.getSelectedPhone()?.isSmsMfaEnabled
                                ?: false
                        )
                        snackbarManager.send(NavigateToCodeEntryScreen(bottomSheetContent))
                    }
                }

                is ErrorResult -> {
                    phoneNumberState.setMessageResId(result.exception.displayStringId)
                }

                is ResultState.Loading -> {
                    viewStateHolder.state.value = viewStateHolder.state.value.copy(isLoading = false)
                }
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }
}
