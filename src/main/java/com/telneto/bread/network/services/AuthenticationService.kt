/*
 * Declares Retrofit endpoints for setting a new password from a reset token, sending account
 * recovery or phone confirmation mail, and resetting a password. Every request carries a
 * sensor-data flag tag that defaults to true, available to code that inspects the OkHttp Request's
 * tags.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.AccountRecoveryRequest
import com.telneto.bread.common.models.NewPasswordRequest
import com.telneto.bread.common.models.PasswordResetRequest
import com.telneto.bread.common.models.PasswordResetResponse
import com.telneto.bread.network.utils.RequestTagKeys
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

@Keep
interface AuthenticationService {
    /**
     * The token is URL-encoded into the path, so a null token fails when Retrofit builds the
     * request.
     */
    @POST("/passwordreset/token/{token}")
    suspend fun setNewPassword(
            @Path("token") token: String?,
            @Body newPasswordRequest: NewPasswordRequest?,
            @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Response<Void>

    /** The Call form of [setNewPassword], for the fetch task that executes a call. */
    @POST("/passwordreset/token/{token}")
    fun setNewPasswordCall(
            @Path("token") token: String?,
            @Body newPasswordRequest: NewPasswordRequest?,
            @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Call<Void>

    /**
     * Shares its URL with resetPassword; the two differ in body type and in returning Response
     * versus Call.
     */
    @POST("/customerlookupandpasswordreset")
    suspend fun sendAccountRecoveryEmail(
        @Body accountRecoveryRequest: AccountRecoveryRequest?,
        @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Response<PasswordResetResponse>

    @POST("/customerlookupandpasswordreset")
    fun resetPassword(
            @Body passwordResetRequest: PasswordResetRequest?,
            @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Call<PasswordResetResponse>

    /**
     * Takes the same AccountRecoveryRequest body and PasswordResetResponse result as the recovery
     * mail, but on its own path.
     */
    @POST("/sendConfirmVerifyPhone")
    suspend fun sendConfirmVerifyPhoneEmail(
        @Body accountRecoveryRequest: AccountRecoveryRequest?,
        @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Response<PasswordResetResponse>
}
