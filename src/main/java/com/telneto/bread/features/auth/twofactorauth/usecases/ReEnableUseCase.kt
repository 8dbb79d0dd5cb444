/*
 * Exposes an injectable use case whose invoke returns a cold flow of ResultState values. When the
 * flow is collected, it builds VerifyCodeFlowLambda from the arguments and this use case, then
 * runs it with the flow's collector.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthRepository
import com.telneto.bread.common.utils.ResultState
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class ReEnableUseCase @Inject constructor(
    val repository: TwoFactorAuthRepository
) {
    /** Checks [code] against the code sent under [token] (see [VerifyCodeFlowLambda]). */
    operator fun invoke(code: String, token: String, shouldEnableMfaAfterLogin: Boolean) =
        flow<ResultState<*>> { VerifyCodeFlowLambda(code, token, shouldEnableMfaAfterLogin, this@ReEnableUseCase)(this) }

    data class ReEnableResult(
        val isAbleToReEnableMfa: Boolean = false

    )
}
