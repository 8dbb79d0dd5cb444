package com.telneto.bread.network.dto.twofactor

import androidx.annotation.Keep

/**
 * Asks the back end to send a second-factor code to the signed-in guest.
 */
@Keep
class TriggerTwoFactorAuthDto {

    /** [type] is the name of the way the code goes out (a TwoFactorAuthType). */
    @Keep
    data class Request(
        val type: String
    )

    @Keep
    data class Response(
        val token: String?
    )
}
