/*
 * The request pairs a token with a type string, and the response returns a single token.
 */
package com.telneto.bread.network.dto.twofactor

import androidx.annotation.Keep

@Keep
class SendLoginCodeDto {
    @Keep
    data class Request(
        val token: String,
        val type: String
    )

    @Keep
    data class Response(val token: String)
}
