/*
 * Sends the login two-factor code to the service: builds the request DTO from code, token and type
 * and returns the raw Retrofit Response without checking its status.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.network.dto.twofactor.VerifyLoginCodeDto
import retrofit2.Response

class VerifyLoginCodeLambda(
    private val code: String,
    private val token: String,
    private val type: String,
    private val useCase: VerifyCodeUseCase,
) {
    suspend operator fun invoke(): Response<AuthenticationResponse> = VerifyLoginCodeDto.Request(
        code,
        token,
        type,
    ).let {
        return@let with(useCase.service) {
            // Exceptions propagate to the caller; VerifyCodeUseCase catches them.
            verifyLoginCode(it)
        }
    }
}
