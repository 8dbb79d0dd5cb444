/*
 * Reads and changes a user's paid subscriptions: listing them, applying promos, fetching gift card
 * rules, subscribing, changing tier, finding the most recent café, and handling cancellation
 * through reward offers and unsubscribing. Most operations come in pairs on the same path, a
 * suspend form and a Call form that must be executed or enqueued, so a change to a path or body
 * has to be made to both. Suspend forms that return a Response leave status checks to the caller.
 * applyPromoAsync returns Unit, so it throws on a non-2xx status instead.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.CancellationOffer
import com.telneto.bread.common.models.SearchCafesResponse
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.SubscriptionRegistration
import com.telneto.bread.common.models.SubscriptionRewardApplication
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.common.models.UpdateSubscriptionTierRequest
import com.telneto.bread.network.fetchtasks.ApplySubscriptionPromoTask
import com.telneto.bread.network.models.GiftCardRules
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface SubscriptionService {
    /**
     * Each element of includeFields becomes its own query parameter, so listOf("a", "b") yields
     * ?includeFields=a&includeFields=b. A null list omits the parameter.
     */
    @GET("/users/{billingId}/paidSubscriptions")
    suspend fun getSubscriptionsAsync(
        @Path("billingId") billingId: String?,
        @Query("includeFields") includeFields: List<String>?
    ): Response<Subscriptions>


    @GET("/users/{billingId}/paidSubscriptions")
    fun getSubscriptions(
        @Path("billingId") billingId: String?,
        @Query("includeFields") includeFields: List<String>?
    ): Call<Subscriptions>

    @POST("/subscriptions/apply/promo")
    suspend fun applyPromoAsync(@Body request: ApplySubscriptionPromoTask.Request): Unit

    /**
     * This is the Call form of applyPromoAsync. Here a failed status is read from the Response
     * instead of being thrown.
     */
    @POST("/subscriptions/apply/promo")
    fun applyPromo(@Body request: ApplySubscriptionPromoTask.Request): Call<Void>

    @GET("/subscriptions/giftCardRules")
    suspend fun getGiftCardRules(): Response<GiftCardRules>

    /**
     * Unlike the /users paths, this relative path is resolved against the base URL's path, not the
     * host root.
     */
    @POST("users/{billingId}/subscribe")
    suspend fun subscribeAsync(@Path("billingId") billingId: String?,
                               @Body subscriptionRegistration: SubscriptionRegistration?): Response<Subscription?>

    /** The Call form of [subscribeAsync], for the fetch task that executes a call. */
    @POST("users/{billingId}/subscribe")
    fun subscribe(@Path("billingId") billingId: String?,
                  @Body subscriptionRegistration: SubscriptionRegistration?): Call<Subscription>

    /**
     * Uses the same endpoint as updateSubscriptionAsync, as a Call that must be executed or
     * enqueued.
     */
    @Deprecated("Use updateSubscriptionAsync")
    @POST("users/{billingId}/updateSubscription")
    fun updateSubscription(@Path("billingId") billingId: String?,
                           @Body body: UpdateSubscriptionTierRequest
    ): Call<Subscription?>

    @POST("users/{billingId}/updateSubscription")
    suspend fun updateSubscriptionAsync(@Path("billingId") billingId: String?,
                                        @Body body: UpdateSubscriptionTierRequest
    ): Response<Subscription?>?


    @GET("users/{billingId}/mostRecentCafe")
    fun getMostRecentCafe(@Path("billingId") billingId: String?): Call<SearchCafesResponse>

    /**
     * Keyed by a numeric customerId rather than a billingId. The Long is written into the path as
     * decimal text, so 42 becomes /users/42/applycancelpromo.
     */
    @POST("/users/{customerId}/applycancelpromo")
    suspend fun applySubscriptionCancellationReward(@Path("customerId") customerId: Long?,
                                                    @Body subscriptionRewardApplication: SubscriptionRewardApplication): Response<List<Subscription>>

    @POST("/users/{billingId}/unsubscribe/{programId}")
    suspend fun unsubscribe(@Path("billingId") billingId: String?,
                    @Path("programId") programId: Int)
                    : Response<Unit>

    @GET(" /users/{customerId}/option-rewards/{programId}")
    suspend fun getCancellationOffers(@Path("customerId") customerId: Long?,
                                         @Path("programId") programId: Long?):
            Response<CancellationOffer>

    /** The Call forms of the three above, for the fetch tasks that execute a call. */
    @POST("/users/{customerId}/applycancelpromo")
    fun applySubscriptionCancellationRewardCall(@Path("customerId") customerId: Long?,
                                                @Body subscriptionRewardApplication: SubscriptionRewardApplication): Call<Void>

    /**
     * This is the Call form of unsubscribe. Call<Void> ignores any response body, so only the
     * status tells whether it succeeded.
     */
    @POST("/users/{billingId}/unsubscribe/{programId}")
    fun unsubscribeCall(@Path("billingId") billingId: String?, @Path("programId") programId: Int): Call<Void>

    @GET(" /users/{customerId}/option-rewards/{programId}")
    fun getCancellationOffersCall(@Path("customerId") customerId: Long?,
                                  @Path("programId") programId: Long?): Call<CancellationOffer>

}
