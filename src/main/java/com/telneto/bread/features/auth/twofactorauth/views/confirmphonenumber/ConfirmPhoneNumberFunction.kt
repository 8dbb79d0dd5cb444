/*
 * Handles the confirm action of the phone confirmation screen in three cases. An invalid number
 * only sets an error message. A valid number with no saved phone selected is first added through
 * savePhoneNumberUseCase. A selected phone goes straight to sendSmsCode.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import analytics2.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.telneto.bread.R
import com.telneto.bread.common.models.PhoneNumber
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import phone.PhoneSelectionState

class ConfirmPhoneNumberFunction(private val receiver: ConfirmPhoneNumberViewModel) : () -> Unit {
    override fun invoke() {
        val phoneState: PhoneSelectionState = receiver.phoneNumberState
        if (!phoneState.utils.isValidPhoneNumber(phoneState.getPhoneNumber())) {
            // The inner check repeats the outer one, so this branch always sets
            // invalid_phone_number_text.
            phoneState.setMessageResId(if (!phoneState.utils.isValidPhoneNumber(phoneState.getPhoneNumber())) R.string.invalid_phone_number_text else R.string.empty)
        } else if (phoneState.getSelectedPhone() == null) {
            AnalyticsTracker.sendEventWithoutData(receiver.twoFactorAuthAnalytics.analytics, "2SV Phone number change tap")
            AnalyticsTracker.sendEventWithoutData(receiver.twoFactorAuthAnalytics.analytics, "2SV Confirm Phone Number CTA")
            // The add result is collected in viewModelScope, so handling stops when the ViewModel
            // is cleared.
            receiver.savePhoneNumberUseCase.addPhoneNumber(
                PhoneNumber(phoneState.getPhoneNumber(), "", "Unknown", true)
            ).onEach(AddPhoneResultHandler(receiver)::invoke).launchIn(receiver.viewModelScope)
        } else {
            AnalyticsTracker.sendEventWithoutData(receiver.twoFactorAuthAnalytics.analytics, "2SV Confirm Phone Number CTA")
            receiver.sendSmsCode()
        }
    }
}
