/*
 * Registers a new user as a Call that sends nothing until executed or enqueued.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.SignUpRequest
import com.telneto.bread.network.utils.RequestTagKeys.SendAcfSensorDataFlag
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Tag

@Keep
interface RegistrationService {
    /**
     * Each request carries the fixed header no_retry: true and a SendAcfSensorDataFlag tag that
     * defaults to true. A null registrationSource leaves the X-Registration-Source header out
     * entirely.
     */
    @POST("/register")
    @Headers("no_retry: true")
    fun register(
        @Header("X-Registration-Source") registrationSource: String?,
        @Body signup: SignUpRequest?,
        @Tag acfFlag: SendAcfSensorDataFlag = SendAcfSensorDataFlag(true)
    ): Call<AuthenticationResponse?>
}
