/*
 * Validates an auth token by placing it in the URL path, either through a Call the caller must
 * execute or enqueue, or through a suspending Response. Both send the no_retry header, so
 * ApiInterceptor does not hand their 401 responses to its retry.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep

import com.telneto.bread.common.models.AuthenticationResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

@Keep
interface URampService {
    @GET("/token/{auth_token}")
    @Headers("no_retry: true")
    fun validateAuthToken(@Path("auth_token") authToken: String?): Call<AuthenticationResponse>

    @GET("/token/{auth_token}")
    @Headers("no_retry: true")
    suspend fun validateAuthTokenAsync(@Path("auth_token") authToken: String?): Response<AuthenticationResponse>

}
