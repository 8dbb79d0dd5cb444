/*
 * Groups the request and response bodies for forgot-password email and SMS verification, each
 * carrying a token.
 */
package com.telneto.bread.common.models

class ForgotPasswordOTP {

    data class VerifyEmailRequest(
        val token: String,
        val phoneNumber: String
    )

    data class VerifyEmailResponse(
        val token: String?
    )

    data class VerifySmsRequest(
        val token: String,
        val code: String
    )
}
