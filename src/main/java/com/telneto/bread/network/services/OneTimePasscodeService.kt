/*
 * Declares the Retrofit endpoints for one-time passcodes: triggering an SMS, checking a username,
 * verifying a code, enabling passcodes for an account and confirming that, and verifying an email
 * or SMS code. Every method is a suspend call returning a Response, so a non-2xx status does not
 * throw and the caller must check it. Every method also attaches a SendAcfSensorDataFlag as a
 * request tag, defaulting to true, which interceptors can read from the OkHttp request.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.AuthenticationRequest
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.EnableOTPRequest
import com.telneto.bread.common.models.ForgotPasswordOTP
import com.telneto.bread.common.models.OneTimePasscodeRequest
import com.telneto.bread.common.models.TokenResponse
import com.telneto.bread.network.models.CheckUsernameResponse
import com.telneto.bread.network.utils.RequestTagKeys.SendAcfSensorDataFlag
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

@Keep
interface OneTimePasscodeService {

    @POST("/sso/otp/triggerSms")
    suspend fun triggerSms(@Body request: AuthenticationRequest, @Tag acfFlag: SendAcfSensorDataFlag = SendAcfSensorDataFlag(true)): Response<CheckUsernameResponse>

    @POST("/sso/otp/checkUsername")
    suspend fun checkUsername(@Body request: AuthenticationRequest, @Tag acfFlag: SendAcfSensorDataFlag = SendAcfSensorDataFlag(true)):  Response<CheckUsernameResponse>

    @POST("/sso/otp/verifyCode")
    suspend fun verifyCode(@Body otpRequest: OneTimePasscodeRequest, @Tag acfFlag: SendAcfSensorDataFlag = SendAcfSensorDataFlag(true)): Response<AuthenticationResponse>

    /**
     * Unlike the /sso paths, this relative path is appended to the base URL's path rather than the
     * host root. Retrofit rejects a null billingId when it builds the request.
     */
    @POST("users/{billingId}/otp/enable")
    suspend fun enableOTP(@Path("billingId") billingId: String?,
                                     @Body phoneNumber : EnableOTPRequest, @Tag acfFlag: SendAcfSensorDataFlag = SendAcfSensorDataFlag(true)): Response<TokenResponse>

    @POST("users/{billingId}/otp/verify")
    suspend fun verifyOTPEnablement(@Path("billingId") billingId: String?,
                                              @Body otpRequest: OneTimePasscodeRequest, @Tag acfFlag: SendAcfSensorDataFlag = SendAcfSensorDataFlag(true)): Response<AuthenticationResponse>

    @POST("otp/verifyEmail")
    suspend fun verifyEmail(
        @Body request: ForgotPasswordOTP.VerifyEmailRequest,
        @Tag acfFlag: SendAcfSensorDataFlag = SendAcfSensorDataFlag(true)
    ): Response<ForgotPasswordOTP.VerifyEmailResponse>

    @POST("otp/verifySms")
    suspend fun verifySms(
        @Body request: ForgotPasswordOTP.VerifySmsRequest,
        @Tag acfFlag: SendAcfSensorDataFlag = SendAcfSensorDataFlag(true)
    ): Response<AuthenticationResponse>
}
