/*
 * Defines only a request shape, with code, token and type all required, and no response class.
 */
package com.telneto.bread.network.dto.twofactor

import androidx.annotation.Keep

@Keep
class VerifyLoginCodeDto {

    @Keep
    data class Request(
        val code: String,
        val token: String,
        val type: String
    )
}
