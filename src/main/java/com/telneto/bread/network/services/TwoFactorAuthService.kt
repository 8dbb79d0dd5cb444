/*
 * Declares suspending Retrofit calls for SMS multi-factor authentication. Most calls are scoped to
 * a customer id in the URL, and the phone-scoped calls also take a phone id. The two calls under
 * /sso take only a request body. Every path begins with a slash, so it resolves against the host
 * root and ignores any path in the base URL. Results come back as Response values whose status the
 * caller must check.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep

import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.network.dto.twofactor.EnableTwoFactorAuthDto
import com.telneto.bread.network.dto.twofactor.SendLoginCodeDto
import com.telneto.bread.network.dto.twofactor.SendVerificationCodeDto
import com.telneto.bread.network.dto.twofactor.TriggerTwoFactorAuthDto
import com.telneto.bread.network.dto.twofactor.VerifyCodeRequest
import com.telneto.bread.network.dto.twofactor.VerifyLoginCodeDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface TwoFactorAuthService {

    /**
     * The reply is parsed into the same response type as sendPhoneVerificationCode.
     */
    @POST("/users/{customerId}/mfa/trigger")
    suspend fun triggerTwoFactorAuth(
        @Path("customerId") customerId: String,
        @Body body: TriggerTwoFactorAuthDto.Request
    ): Response<SendVerificationCodeDto.Response>

    @POST("/users/{customerId}/mfa/verify/SMS")
    suspend fun verifyMfaCode(
        @Path("customerId") customerId: String,
        @Body body: VerifyCodeRequest
    ): Response<AuthenticationResponse>

    /**
     * This call takes the same body and returns the same type as verifyMfaCode, and only the path
     * differs, so a change to VerifyCodeRequest affects both calls.
     */
    @POST("/users/{customerId}/mfa/phone/verify")
    suspend fun verifyPhoneVerificationCode(
        @Path("customerId") customerId: String,
        @Body body: VerifyCodeRequest
    ): Response<AuthenticationResponse>

    @POST("/users/{customerId}/mfa/phone/{phoneId}/verify/send-code")
    suspend fun sendPhoneVerificationCode(
        @Path("customerId") customerId: String,
        @Path("phoneId") phoneId: String,
        @Body body: SendVerificationCodeDto.Request
    ): Response<SendVerificationCodeDto.Response>

    /**
     * Both path slots are filled by their annotation names, so the order of the Kotlin parameters
     * does not matter.
     */
    @POST("/users/{customerId}/mfa/sms/{phoneId}")
    suspend fun enableSmsMfa(
        @Path("customerId") customerId: String,
        @Path("phoneId") phoneId: String,
        @Body body: EnableTwoFactorAuthDto.Request
    ): Response<EnableTwoFactorAuthDto.Response>

    @DELETE("/users/{customerId}/mfa/sms")
    suspend fun disableTwoFactorAuth(
        @Path("customerId") customerId: String,
    ): Response<Any>

    /**
     * Unlike the calls above, these /sso calls carry no customer id, and everything they send is
     * in the body.
     */
    @POST("/sso/mfa/trigger")
    suspend fun sendLoginCode(
        @Body body: SendLoginCodeDto.Request
    ): Response<SendLoginCodeDto.Response>

    @PUT("/sso/mfa/verify")
    suspend fun verifyLoginCode(
        @Body body: VerifyLoginCodeDto.Request
    ): Response<AuthenticationResponse>
}
