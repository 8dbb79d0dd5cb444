/*
 * Calls the repository's disableTwoFactorAuth once and emits a single state into the collector: a
 * success with Unit on a 2xx response, otherwise an error. Unlike the enable flow, it emits no
 * idle or complete states, and it catches every Exception, not only TelnetoException.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository
import kotlinx.coroutines.flow.FlowCollector

suspend fun sendTwoFactorCodeFlow(
    emitter: FlowCollector<ResultState<Unit>>,
    repository: TwoFactorAuthRepository,
) {
    try {
        val response = repository.disableTwoFactorAuth()

        if (response.isSuccessful) {
            emitter.emit(ResultState.factory.ofSuccess(Unit))
        } else {
            // A non-2xx response gets a TelnetoException without a message resource. A thrown
            // exception gets one.
            emitter.emit(ResultState.factory.ofError(TelnetoException()))
        }
    } catch (e: Exception) {
        emitter.emit(ResultState.factory.ofError(TelnetoException(R.string.error_enable_two_step_verification)))
    }
}
