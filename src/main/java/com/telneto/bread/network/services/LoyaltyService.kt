/*
 * Declares one call that posts a missed-visit claim for the user with the given billing id, and
 * the response has no body.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.MissedVisit
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface LoyaltyService {

    @POST("/users/{billingId}/redeemvisit")
    fun missedVisit(
            @Path("billingId") billingId: String?,
            @Body missedVisit: MissedVisit?
    ): Call<Void>
}
