/*
 * Carries a token and flow kind. reEnable is true only for the RE_ENABLE state with
 * shouldResendCode false.
 */
package com.telneto.bread.features.auth.twofactorauth.usecases

data class TwoFactorResponse(
    val token: String,
    val state: TwoFactorAuthFlowKind,
    val shouldResendCode: Boolean = true,
    val errorCode: String = ""
) {
    val reEnable = state == TwoFactorAuthFlowKind.RE_ENABLE && !shouldResendCode

    override fun toString(): String =
        "Response(token=$token, state=$state, shouldResendCode=$shouldResendCode, errorCode=$errorCode)"
}
