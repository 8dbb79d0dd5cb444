/*
 * Has the same fields as the enable request: enableFlowSource is required, smsMfaTocVersion
 * defaults to "1", and a token comes back.
 */
package com.telneto.bread.network.dto.twofactor

import androidx.annotation.Keep

@Keep
class SendVerificationCodeDto {

    @Keep
    data class Request(
        val smsMfaTocVersion: String = "1",
        val enableFlowSource: String
    )

    @Keep
    data class Response(
        val token: String
    )
}
