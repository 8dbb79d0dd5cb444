/*
 * Fetches remedy offers and issue options for an order, accepts an offer and records a remedy
 * interaction. All of these are suspend calls returning a Response. Three of them leave the body
 * typed as Any, so callers must handle its shape themselves.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.RemedyInteractionRequest
import unnamed.RemedyIssuesRequest
import unnamed.RemedyOfferRequest

@Keep
interface RecoveryService {

    @POST("users/{billingId}/remedy/{orderId}/offer")
    suspend fun fetchRemedyOffer(
        @Path("billingId") billingId: String,
        @Path("orderId") orderId: Int,
        @Query("serviceLogsNoAppeasementError") serviceLogsNoAppeasementError: Boolean = true,
        @Body request: RemedyOfferRequest,
    ): Response<Any>

    @POST("users/{billingId}/remedy/{orderId}/offer/{offerId}")
    suspend fun acceptRemedyOffer(
        @Path("billingId") billingId: String,
        @Path("orderId") orderId: Int,
        @Path("offerId") offerId: String,
        @Query("serviceLogsNoAppeasementError") serviceLogsNoAppeasementError: Boolean = true,
        @Query("remedyType") remedyType: String = "REWARD",
        @Query("accept") accept: Boolean = true
    ): Response<Any>

    @POST("users/{billingId}/remedy/optiongroups/{orderId}")
    suspend fun fetchIssues(
        @Path("billingId") billingId: String,
        @Path("orderId") orderId: Int,
        @Body request: RemedyIssuesRequest
    ): Response<Any>

    /**
     * Response<Void> ignores the body, so only the status shows the result.
     */
    @POST("users/{billingId}/remedy")
    suspend fun sendRemedyInteraction(
        @Path("billingId") billingId: Int,
        @Body request: RemedyInteractionRequest
    ): Response<Void>
}
