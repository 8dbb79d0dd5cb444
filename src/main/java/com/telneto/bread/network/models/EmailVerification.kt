/*
 * Groups the email verification request body with its response, which is an ErrorResponse.
 */
package com.telneto.bread.network.models

import com.telneto.bread.common.models.ErrorResponse

class EmailVerification {
    data class Request(
        val emailAddress: String?
    )

    class Response : ErrorResponse()
}
