/*
 * Wraps one username check as a callable that asks the one-time passcode service about the stored
 * username.
 */
package com.telneto.bread.network.repositories

import com.telneto.bread.common.models.AuthenticationRequest
import com.telneto.bread.network.models.CheckUsernameResponse
import retrofit2.Response

class CheckUsername(
    private val repository: AuthenticationRepository,
    private val username: String,
) {

    suspend operator fun invoke(): Response<CheckUsernameResponse> {
        // Sends null as the second request argument; callers inspect the Response for HTTP
        // failures.
        return repository.oneTimePasscodeService.checkUsername(
            request = AuthenticationRequest(username, null)
        )
    }
}
