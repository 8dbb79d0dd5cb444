/*
 * Declares the Retrofit calls behind social sign-in: logging in, registering, linking and
 * unlinking a social account, and reading a user's social integration. Each method only builds a
 * Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.SignUpSocialUserRequest
import com.telneto.bread.common.models.SocialIntegration
import com.telneto.bread.common.models.facebook.AssociateUserParams
import com.telneto.bread.common.models.facebook.DisassociateUserParams
import com.telneto.bread.common.models.facebook.FacebookLoginParameters
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface SocialService {

    @POST("/social/login")
    @Headers("X-Origin-Source: Mobile Android")
    fun facebookLogin(@Body facebookLoginParameters: FacebookLoginParameters?): Call<AuthenticationResponse>

    @POST("/social/register")
    @Headers("X-Origin-Source: Mobile Android")
    fun facebookRegister(@Body signUpSocialUserRequest: SignUpSocialUserRequest?): Call<AuthenticationResponse>

    @POST("/social/associate")
    @Headers("X-Origin-Source: Mobile Android")
    fun facebookAssociate(@Body associateUserParams: AssociateUserParams?): Call<AuthenticationResponse>

    /**
     * billingId fills the {billingId} path segment, and Retrofit rejects a null path or body value
     * with an IllegalArgumentException. The Void result means no response body is converted.
     */
    @POST("/users/{billingId}/social/disassociate")
    @Headers("X-Origin-Source: Mobile Android")
    fun facebookDisassociate(@Path("billingId") billingId: String?,
                             @Body registerUserRequest: DisassociateUserParams?): Call<Void>

    /**
     * Unlike the four POST calls above, this request carries no X-Origin-Source header.
     */
    @GET("/users/{billingId}/socialintegration")
    fun getSocialIntegration(@Path("billingId") billingId: String?): Call<SocialIntegration>
}
