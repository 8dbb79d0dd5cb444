/*
 * Declares one call that posts an on-premise event to /onpremise and expects no response body.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.OnPremiseEvent
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface OnPremiseService {

    @POST("/onpremise")
    fun trackUserOnPremises(
            @Body onPremiseEvent: OnPremiseEvent?
    ): Call<Void>
}
