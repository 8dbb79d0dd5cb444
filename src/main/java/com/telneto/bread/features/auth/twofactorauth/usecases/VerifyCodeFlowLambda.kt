/*
 * Verifies a two-factor code through the ReEnableUseCase's repository and reports the outcome to a
 * flow collector. Invoking it emits Loading, then one success or error result, then the finally
 * emission; success carries whether MFA can be re-enabled.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import com.braze.jetpackcompose.contentcards.g_2
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.network.dto.twofactor.VerifyCodeRequest
import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeFlowLambda(
    private val code: String,
    private val token: String,
    private val isAlreadyVerified: Boolean,
    private val useCase: ReEnableUseCase,
) {
    suspend operator fun invoke(emitter: FlowCollector<ResultState<*>>) {
        // Stays true on a 204, which skips the body check.
        var isAbleToReEnableMfa = true
        with(useCase.repository) {
            try {
                emitter.emit(ResultState.Loading())
                // isAlreadyVerified picks the endpoint: true checks an MFA code, false a phone
                // verification code, both with the same request.
                val verifyResponse = VerifyCodeRequest(code, token).let { request ->
                    if (isAlreadyVerified) verifyMfaCode(request) else verifyPhoneVerificationCode(
                        request
                    )
                }

                // A 204 response keeps re-enabling possible; otherwise the returned account must have SMS MFA enabled.
                if (verifyResponse.code() != 204) {
                    // A null body or flag counts as disabled: a 200 with isSmsMfaEnabled false
                    // still succeeds but reports false.
                    if (verifyResponse.body()?.isSmsMfaEnabled != true) {
                        isAbleToReEnableMfa = false
                    }
                }

                emitter.emit(
                    when {
                        // Any non-successful status gives the incorrect-code error, whatever the
                        // flag.
                        verifyResponse.isSuccessful -> SuccessResult(
                            ReEnableUseCase.ReEnableResult(isAbleToReEnableMfa)
                        )
                        else -> ResultState.factory.ofError(
                            TelnetoException(R.string.incorrect_mfa_code)
                        )
                    }
                )
            } catch (e: TelnetoException) {
                // Only TelnetoException becomes an error result; other exceptions propagate after
                // the finally emission.
                emitter.emit(ResultState.factory.ofError(e))
            } finally {
                // Emitted on every exit, including failures
                emitter.emit(g_2.k(ResultState.factory))
            }
        }
    }
}
