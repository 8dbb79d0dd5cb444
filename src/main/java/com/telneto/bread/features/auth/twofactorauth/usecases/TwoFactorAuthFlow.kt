/*
 * Chooses one of four two-factor requests on the use case from the flags it was built with. The
 * collector sees Ready, then a success with the result or a mapped error, then Idle.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.features.auth.twofactorauth.enums.EnableFlowSource
import com.telneto.bread.features.auth.twofactorauth.enums.TwoFactorAuthType
import kotlinx.coroutines.flow.FlowCollector

class TwoFactorAuthFlow(
    private val useCase: TwoFactorAuthUseCase,
    private val isMfaEnabledForNumber: Boolean,
    private val isPhoneVerified: Boolean,
    private val isLoggingIn: Boolean,
    private val token: String,
    private val type: TwoFactorAuthType,
    private val phoneId: String,
    private val enableFlowSource: EnableFlowSource
) {
    suspend operator fun invoke(
        fe: FlowCollector<ResultState<*>>
    ) {
        try {
            // For example, isMfaEnabledForNumber=false with isPhoneVerified=true re-enables
            // instead of sending a fresh code.
            val reEnableFlow = !isMfaEnabledForNumber && isPhoneVerified
            fe.emit(ResultState.Ready())
            // The branch order decides ties: a login wins over every other flag, and a verified
            // phone with MFA already on triggers a code. An unverified phone sends a code for
            // phoneId.
            val response = when {
                isLoggingIn -> useCase.requestLoginCode(token, type)
                reEnableFlow -> useCase.reEnableTwoFactorAuth(phoneId, enableFlowSource)
                isPhoneVerified -> useCase.triggerVerificationCode(type)
                else -> useCase.sendVerificationCode(phoneId, enableFlowSource)
            }
            fe.emit(SuccessResult(response))
        } catch (e: TelnetoException) {
            // Only the error key is kept, and the use case turns it into the exception that is
            // emitted.
            fe.emit(ResultState.factory.ofError(useCase.toTelnetoException(e.errorKey)))
        } finally {
            fe.emit(ResultState.factory.ofIdle())
        }
    }
}
