/*
 * Declares the Retrofit endpoints that ask the server to price an order: a suspending POST to
 * /calculateprice and two forms of the subscription calculatePrices POST, one returning a Call and
 * one suspending. Each method attaches a SendAcfSensorDataFlag to the outgoing request as a tag,
 * and callers that omit it send true.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.CalculatePriceBody
import com.telneto.bread.common.models.CalculatePriceResponse
import com.telneto.bread.common.models.CalculatePrices
import com.telneto.bread.network.utils.RequestTagKeys
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Interface used for communicating with CalculatePrice API.
 */

@Keep
interface CalculatePriceService {
    /**
     * Suspends until the exchange finishes and returns the raw Response, so HTTP error codes come
     * back as a non-successful Response rather than as an exception.
     */
    @POST("/calculateprice")
    suspend fun calculatePriceAsync(
        @Body body: CalculatePriceBody,
        @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Response<CalculatePriceResponse>

    /**
     * Same route as calculatePricesAsync, but the Call does nothing until executed or enqueued,
     * and one Call can run only once unless cloned.
     */
    @POST("/subscription-adapter/calculatePrices")
    fun calculatePrices(
        @Body body: CalculatePrices.Request,
        @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Call<CalculatePrices.Response>

    @POST("/subscription-adapter/calculatePrices")
    suspend fun calculatePricesAsync(
        @Body body: CalculatePrices.Request,
        @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Response<CalculatePrices.Response>
}
