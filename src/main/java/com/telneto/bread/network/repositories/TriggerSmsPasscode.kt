/*
 * Requests an SMS passcode for a username and phone number through the one-time passcode service.
 */
package com.telneto.bread.network.repositories

import com.telneto.bread.common.models.AuthenticationRequest
import com.telneto.bread.network.models.CheckUsernameResponse
import retrofit2.Response

class TriggerSmsPasscode(
    private val repository: AuthenticationRepository,
    private val username: String,
    private val phoneNumber: String,
) {

    suspend operator fun invoke(): Response<CheckUsernameResponse> {
        // Named arguments fill the request, and the reply reuses the username-check response type.
        return repository.oneTimePasscodeService.triggerSms(
            request = AuthenticationRequest(
                username = username,
                phoneNumber = phoneNumber,
            )
        )
    }
}
