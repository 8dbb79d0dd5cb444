/*
 * Asks the repository to send a one-time passcode to a phone number for the sign-in e-mail,
 * sending BooleanAction(true) before the call and BooleanAction(false) after it. A reply with a
 * token opens code entry; anything else goes to handleSendCodeResponse with nulls.
 */
package com.telneto.bread.account.features.signin

import com.telneto.bread.network.repositories.TriggerSmsPasscode
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SubmitPhoneNumberLambda(private val viewModel: SignInViewModel, private val phoneNumber: String?, private val type: OtpDeliveryType) {

    suspend fun invoke() {
        viewModel.sendEvent(
            BooleanAction(true)
        )
        val repository = viewModel.oneTimePasscodeRepository
        // A null number is sent as an empty string, but showCodeEntry still gets the original,
        // possibly null, value.
        val phone = phoneNumber ?: ""
        val email = viewModel.state.value.email
        val response = viewModel.snackbarManager.retryRequest { TriggerSmsPasscode(repository, email, phone)() }
        viewModel.sendEvent(BooleanAction(false))
        // The code was sent when the reply carries its token; the code step then takes that token.
        val token = response?.body()?.token
        if (token != null) viewModel.showCodeEntry(phoneNumber, token, type) else viewModel.handleSendCodeResponse(null, null)
    }
}
