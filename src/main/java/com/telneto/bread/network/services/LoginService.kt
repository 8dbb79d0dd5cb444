/*
 * Declares the login request, which posts the credentials to /v2/login.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.AuthenticationRequest
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.network.utils.RequestTagKeys
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Tag

@Keep
interface LoginService {

    /**
     * Sends a no_retry header and attaches the flag object as an OkHttp request tag, where
     * interceptors can look it up by its type. Callers get a true flag unless they pass another
     * one.
     */
    @Headers("no_retry: true")
    @POST("/v2/login")
    fun login(
            @Body authenticationRequest: AuthenticationRequest?,
            @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Call<AuthenticationResponse>
}
