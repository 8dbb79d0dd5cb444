/*
 * Runs one attempt to enable SMS two-factor authentication and reports it as states emitted into
 * the caller's collector. Idle comes first, then the repository's enableSmsMfa call with the phone
 * id, then either a success carrying an EnableTwoFactorResult or an error state, and complete last
 * from the finally block. A caught TelnetoException gives the same error as a non-2xx response.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository
import com.telneto.bread.network.dto.twofactor.EnableTwoFactorAuthDto
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector

suspend fun enableTwoFactorFlow(
    emitter: FlowCollector<ResultState<EnableTwoFactorResult>>,
    repository: TwoFactorAuthRepository,
    phoneId: String
) {
    try {
        emitter.emit(ResultState.factory.ofIdle())

        // The flow source is sent as "REGISTRATION" for every caller.
        val request = EnableTwoFactorAuthDto.Request(
            enableFlowSource = "REGISTRATION"
        )
        val response = repository.enableSmsMfa(
            phoneId = phoneId,
            model = request
        )

        if (response.isSuccessful) {
            // A 204 No-Content response is reported as didEnable = true
            val didEnable = response.code() == HttpURLConnection.HTTP_NO_CONTENT
            // A missing body and a null token both end as an empty string, and a 200 carrying a
            // token gives didEnable false.
            val token = response.body()?.let {
                it.token.orEmpty()
            }.orEmpty()

            emitter.emit(ResultState.factory.ofSuccess(EnableTwoFactorResult(token = token, didEnable = didEnable)))
        } else {
            emitter.emit(ResultState.factory.ofError(TelnetoException(R.string.error_enable_two_step_verification)))
        }
    } catch (e: TelnetoException) {
        // Only TelnetoException becomes an error state. Other exceptions propagate to the
        // collector.
        emitter.emit(
            ResultState.factory.ofError(
                TelnetoException(R.string.error_enable_two_step_verification)
            )
        )
    } finally {
        emitter.emit(ResultState.factory.ofComplete())
    }
}
