/*
 * Declares one Retrofit call that asks the server to resend a verification email and returns a
 * Call that must be executed or enqueued.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.network.models.EmailVerification
import com.telneto.bread.network.utils.RequestTagKeys
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

@Keep
interface EmailVerificationService {

    /**
     * The SendAcfSensorDataFlag tag defaults to true, so every resend carries it unless the caller
     * passes another value.
     */
    @POST("/resendVerificationEmail")
    fun resend(
        @Body request: EmailVerification.Request,
        @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Call<EmailVerification.Response>
}
