/*
 * Declares Retrofit endpoints for the loyalty program: reading a customer's rewards, the points
 * catalog, redeeming points, choosing a reward, opting into challenges and offers, and reading
 * transaction history. Most calls use loyalty-adapter routes keyed by customerId, and the rest use
 * users routes keyed by a billing ID. Fixed headers come from @Headers, and all calls except
 * getTransactionHistory suspend and return a Response.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.PendingChallengeDTO
import com.telneto.bread.common.models.RedeemRewardChoiceDto
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.TransactionHistory
import com.telneto.bread.common.models.loyalty.OptInChallengeRequest
import com.telneto.bread.common.models.loyalty.OptInOfferRequest
import com.telneto.bread.common.models.points.PointsStoreRow
import com.telneto.bread.common.models.points.RedeemPointsRequest
import com.telneto.bread.network.utils.CacheAlias
import com.telneto.bread.network.utils.Cacheable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface used for communicating with loyalty discount API.
 */
@Keep
interface DiscountService {

    /**
     * A null header value makes Retrofit omit that header, for example a null
     * activeProgramOptionId with a term id of 5 sends only X-Subscribed-Term-Id: 5.
     */
    @Headers("X-Origin-Source: MOBILE_ANDROID")
    @GET("/loyalty-adapter/customer/{customerId}")
    suspend fun getCustomerLoyalty(
        @Header("X-Subscribed-Program-Id") activeProgramOptionId: Int?,
        @Header("X-Subscribed-Term-Id") activeProgramTermOptionId: Long?,
        @Path("customerId") customerId: String?
    ): Response<RewardsInformation?>

    /**
     * Cache-Control: no-cache tells HTTP caches, OkHttp's included, to go to the server rather
     * than serve a stored catalog.
     */
    @Headers("Accept: application/json", "X-Origin-Source: Mobile_Android", "Cache-Control: no-cache")
    @GET("/loyalty-adapter/rewards/points-threshold-catalog")
    suspend fun getClaimStoreCatalog(): Response<List<PointsStoreRow>>

    /**
     * The body is nullable, so a failed or empty response leaves body() null.
     */
    @Headers("Accept: application/json", "X-Origin-Source: Mobile_Android", "Cache-Control: no-cache")
    @POST("/loyalty-adapter/customer/{customerId}/reward/exchange")
    suspend fun redeemPoints(
        @Path("customerId") customerId: String?,
        @Body requestBody: RedeemPointsRequest
    ): Response<RewardsInformation?>

    /**
     * Uses a users route keyed by billing ID rather than the loyalty adapter, as startChallenge
     * and getTransactionHistory also do.
     */
    @Headers("Accept: application/json")
    @POST("/users/{custBillingId}/rewards/choose")
    suspend fun chooseChoiceRewardToken(
        @Path("custBillingId") billingID: String?,
        @Body requestBody: RedeemRewardChoiceDto
    ): Response<RewardsInformation?>

    /**
     * Takes both billingId and cardNo in the path; the body type is Any?, so its shape depends on
     * what the converter makes of the JSON.
     */
    @Headers("Accept: application/json")
    @POST("/users/{billingId}/challenges/{cardNo}/opt-in")
    suspend fun startChallenge(
        @Path("billingId") billingId: String?,
        @Path("cardNo") cardNo: String?,
        @Body startPendingChallenge: PendingChallengeDTO
    ): Response<Any?>

    /**
     * Response<Unit> drops the body, so success is read from the status code.
     */
    @Headers("Accept: application/json", "X-Origin-Source: Mobile_Android", "Cache-Control: no-cache")
    @POST("/loyalty-adapter/customer/{customerId}/offers/opt-in")
    suspend fun optInOffer(
        @Path("customerId") customerId: String?,
        @Body requestBody: OptInOfferRequest
    ): Response<Unit>

    @Headers("Accept: application/json", "X-Origin-Source: Mobile_Android", "Cache-Control: no-cache")
    @POST("/loyalty-adapter/customer/{customerId}/challenges/opt-in")
    suspend fun optInChallenge(
        @Path("customerId") customerId: String?,
        @Body requestBody: OptInChallengeRequest
    ): Response<Unit>

    /**
     * Retrofit ignores method annotations it does not know, so CacheAlias and Cacheable act only
     * through code that reads them from the method. dateStart and limit go out as strings, and a
     * null for either drops that query parameter.
     */
    @CacheAlias("previous_loyalty_transactions")
    @Cacheable
    @GET("/users/{custBillingId}/transactions/{cardNo}")
    fun getTransactionHistory(
        @Path("custBillingId") billingID: String?,
        @Path("cardNo") cardNo: String?,
        @Query("dateStart") dateStart: String?,
        @Query("limit") limit: String?
    ): Call<TransactionHistory?>
}
