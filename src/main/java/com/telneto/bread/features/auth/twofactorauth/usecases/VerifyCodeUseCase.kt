/*
 * Runs the login two-factor code check as a flow, delegating the request to VerifyLoginCodeLambda
 * and wrapping its Response in result states.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.network.services.TwoFactorAuthService
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.network.utils.ApiHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class VerifyCodeUseCase @Inject constructor(
    val service: TwoFactorAuthService
) {
    /**
     * The two-step sign-in's code check: [code] for the login [token]; success carries the
     * [AuthenticationResponse] that completes the sign-in.
     */
    operator fun invoke(token: String, code: String, type: String) = flow<ResultState<*>> {
        // Emitted before the request; Loading is emitted on every exit by the finally block.
        emit(ResultState.Ready())
        try {
            val response = VerifyLoginCodeLambda(code, token, type, this@VerifyCodeUseCase)()
            val body = response.body()
            // A successful status with an empty body falls to the error branch, built from the
            // response.
            if (response.isSuccessful && body != null) {
                emit(SuccessResult<AuthenticationResponse>(body))
            } else {
                emit(ResultState.ofError(ApiHelper.exceptionBuilder.toTelnetoException(response)))
            }
        } catch (e: Exception) {
            // Every Exception from the call is converted here, so request failures reach
            // collectors as error states.
            emit(ResultState.ofError(ApiHelper.makeTelnetoException(e)))
        } finally {
            emit(ResultState.Loading())
        }
    }
}
