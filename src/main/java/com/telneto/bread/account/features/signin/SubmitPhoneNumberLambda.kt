package com.telneto.bread.account.features.signin

import com.telneto.bread.network.repositories.TriggerSmsPasscode
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SubmitPhoneNumberLambda(private val viewModel: SignInViewModel, private val phoneNumber: String?, private val type: OtpDeliveryType) {

    suspend fun invoke() {
        // This event is sent before the request starts.
        viewModel.sendEvent(
            BooleanAction(true)
        )
        val repository = viewModel.oneTimePasscodeRepository
        // A null phone number is sent as ""; the collector still receives the original nullable
        // value.
        val phone = phoneNumber ?: ""
        val email = viewModel.state.value.email
        ApiHelper.executeFlow(block = TriggerSmsPasscode(repository, email, phone, null))
            .flowOn(Dispatchers.IO)
            .collect(
                androidx.compose.animation.x_2(viewModel, 3, phoneNumber, type)
            )
    }
}
