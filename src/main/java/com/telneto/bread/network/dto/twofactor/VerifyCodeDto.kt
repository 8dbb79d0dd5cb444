/*
 * Holds the code-and-token request body and a response whose SMS MFA flag may be null.
 */
package com.telneto.bread.network.dto.twofactor

import androidx.annotation.Keep

@Keep
class VerifyCodeDto {

    @Keep
    data class Request(
        val code: String,
        val token: String
    )

    @Keep
    class Response(
        val isSmsMfaEnabled: Boolean?
    )
}
