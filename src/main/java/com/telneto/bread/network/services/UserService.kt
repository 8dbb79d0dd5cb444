/*
 * Declares Retrofit calls that change a user's account: the forgot-password email, password
 * change, profile update, account termination, generic attributes and promotion redemption, each
 * keyed by a billing id in the URL. The older calls return Call objects that the caller must
 * execute or enqueue, and they are marked deprecated. Their suspending counterparts return a
 * Response for the caller to check.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep

import com.telneto.bread.common.models.ChangePassword
import com.telneto.bread.common.models.RedeemSubscriptionPromotionRequest
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.TimedOfferModalLastDisplayTime
import com.telneto.bread.common.models.UpdateAttribute
import com.telneto.bread.common.models.User
import com.telneto.bread.common.models.dto.AccountTerminationDto

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface UserService {

    /**
     * This call shares its endpoint with forgotPasswordAsync, and unlike the other paths here it
     * has no /users segment.
     */
    @POST("/{billingId}/sendForgotUserEmail")
    @Deprecated("Use Suspend function instead")
    fun forgotPassword(@Path("billingId") billingId: String?): Call<Void>

    @POST("/{billingId}/sendForgotUserEmail")
    suspend fun forgotPasswordAsync(@Path("billingId") billingId: String?): Response<Unit>

    /** The profile screen's password change (ChangePasswordService posts the same, suspending). */
    @POST("/users/{billingId}/changePassword")
    @Deprecated("Use Suspend function instead")
    fun changePassword(@Path("billingId") billingId: String?, @Body changePassword: ChangePassword?): Call<Void>

    @PUT("/users/{billingId}")
    @Deprecated("Use Suspend function instead")
    fun updateUser(@Path("billingId") billingId: String?, @Body user: User?): Call<Void>

    /**
     * Same PUT as the deprecated updateUser, but it suspends and keeps only the status.
     */
    @PUT("/users/{billingId}")
    suspend fun updateUserAsync(@Path("billingId") billingId: String?, @Body user: User?): Response<Unit>

    @POST("/users/{billingId}/terminateAccount")
    suspend fun terminateAccountByBillingId(
        @Path("billingId") billingId: String?,
        @Body dto: AccountTerminationDto
    ): Response<Unit>

    /**
     * This is the same PUT endpoint as updateAttribute; only the body type differs, and that type
     * decides the JSON that is sent.
     */
    @PUT("/users/{billingId}/attributes/generic")
    suspend fun saveTimedOfferModalLastDisplayTime(
        @Path("billingId") billingId: String?,
        @Body timedOfferModalLastDisplayTime: TimedOfferModalLastDisplayTime
    ): Response<Unit>

    @PUT("/users/{billingId}/attributes/generic")
    suspend fun updateAttribute(
        @Path("billingId") billingId: String?,
        @Body attribute: UpdateAttribute
    ): Response<*>

    /**
     * The request body is non-null here, while billingId may be null and is then rejected by
     * Retrofit at call time.
     */
    @POST("/users/{billingId}/redeemSubscriptionPromotion")
    suspend fun redeemSubscriptionPromotion(
        @Path("billingId") billingId: String?,
        @Body redeemSubscriptionPromotionRequest: RedeemSubscriptionPromotionRequest
    ): Response<RewardsInformation>
}
