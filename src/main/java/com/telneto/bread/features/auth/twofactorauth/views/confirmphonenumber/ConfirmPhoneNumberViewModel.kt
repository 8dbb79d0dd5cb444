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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class ConfirmPhoneNumberViewModel @Inject constructor(
    val phoneNumbers: List<Phone>
) : ViewModel() {

    @Inject lateinit var twoFactorSettingsUseCase: AddPhoneNumberUseCase
    @Inject lateinit var  preferences: AuthManager
    @Inject lateinit var  sharedSendCodeUseCase: TwoFactorAuthUseCase
    @Inject lateinit var  termsRepository: RewardsAnalytics2
    @Inject lateinit var  globalConfigModel: GlobalConfigModel
    @Inject lateinit var  cartModel: OrderCartManager
    val phoneNumberState = PhoneSelectionState()
    val snackbarManager = EventChannelManager<Event>(viewModelScope)
    val viewStateHolder = ConfirmPhoneNumberHolder()

    val enableFlowSource: EnableFlowSource = EnableFlowSource.USER_PREFERENCES

    /**
     * Every lateinit field is assigned here from the app component, so sendSmsCode and the
     * disclaimer lookup below never read an unset field.
     */
    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).let { appComponent ->
            twoFactorSettingsUseCase = AddPhoneNumberUseCase(appComponent.createTwoFactorAuthViewModel())
            preferences = appComponent.telnetoAccountManager.get()
            sharedSendCodeUseCase = TwoFactorAuthUseCase(
                twoFactorAuthModel = appComponent.createTwoFactorAuthViewModel(),
                rewardsAnalytics2 = RewardsAnalytics2(appComponent.analyticsProvider.get())
            )
            termsRepository = RewardsAnalytics2(appComponent.analyticsProvider.get())
            globalConfigModel = appComponent.globalConfigModel.get()
            cartModel = appComponent.cartModel.get()

            // This must follow the assignment of globalConfigModel and cartModel. A null anywhere
            // along the disclaimer chain leaves the text null.
            viewStateHolder.state.value = viewStateHolder.state.value.copy(
                disclaimerText = StringResource(
                    text = globalConfigModel.disclaimers?.twoStepVerification?.disclaimerForOrderType(cartModel.orderType)?.privacyAndTermsText
                )
            )
        }
        // This seeds the selection state with the list from the constructor. AddPhoneResultHandler
        // later replaces it with a copy that also holds the new phone.
        phoneNumberState.phones = phoneNumbers
    }

    /**
     * Each call launches a new collection in viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    fun sendSmsCode() {
        // With no selected phone, the id goes out as an empty string and both flags as false.
        val phoneNumberId: String = phoneNumberState.selectedPhone?.id ?: ""
        val type = TwoFactorAuthType.SMS
        val isPhoneVerified: Boolean = phoneNumberState.selectedPhone?.isVerified ?: false
        val isSmsMfaEnabled: Boolean = phoneNumberState.selectedPhone?.isSmsMfaEnabled ?: false
        val codeSource: EnableFlowSource? = enableFlowSource

        sharedSendCodeUseCase.authFlow(
            id = phoneNumberId,
            authType = type,
            token = "",
            isVerified = isPhoneVerified,
            source = codeSource,
            enable2FAEnabled = false,
            isSmsMfaEnabled = isSmsMfaEnabled
        ).onEach { result ->
            when (result) {
                is ResultState.Ready -> {
                    viewStateHolder.state.value = viewStateHolder.state.value.copy(isLoading = true)
                }

                is SuccessResult -> {
                    // A null value or a null reEnable counts as false and leads to the code entry
                    // screen.
                    if (result.value?.reEnable == true){
                        snackbarManager.send(Back())
                    }else {
                        // Only the last four digits are passed on. For "5551234567" that is
                        // "4567". A shorter number is passed whole.
                        val bottomSheetContent = CodeEntryScreenData(
                            phoneNumberState.phoneNumber.takeLast(4),
                            phoneNumberState.selectedPhone?.id ?: "",
                            result.value?.token ?: "",
                            phoneNumberState.selectedPhone?.isVerified ?: false,
                            phoneNumberState.selectedPhone?.isSmsMfaEnabled
                                ?: false
                        )
                        // Navigation is sent as an event instead of being stored in the view
                        // state.
                        snackbarManager.send(NavigateToCodeEntryScreen(bottomSheetContent))
                    }
                }

                is ErrorResult -> {
                    // The exception's message is shown through the phone state. The loading flag
                    // is left unchanged in this branch.
                    phoneNumberState.setMessageResId(result.exception.displayStringId)
                }

                is ResultState.Loading -> {
                    viewStateHolder.state.value = viewStateHolder.state.value.copy(isLoading = false)
                }
            }
        }.launchIn(viewModelScope)
    }
}
