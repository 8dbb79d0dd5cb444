/*
 * Callers must supply enableFlowSource, smsMfaTocVersion defaults to "1" unless overridden, and
 * the response carries only a token.
 */
package com.telneto.bread.network.dto.twofactor

import androidx.annotation.Keep

@Keep
class EnableTwoFactorAuthDto {
    @Keep
    data class Request(
        val smsMfaTocVersion: String = "1",
        val enableFlowSource: String
    )

    @Keep
    class Response(
        val token: String
    )
}
