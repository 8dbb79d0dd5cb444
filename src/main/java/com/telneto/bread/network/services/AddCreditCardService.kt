/*
 * Posts a new credit card for a billing id and returns the created PaymentCard, as a deprecated
 * Call form and a suspend form.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.AddCreditCardRequest
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.network.utils.RequestTagKeys
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

@Keep
interface AddCreditCardService {

    /**
     * The default tag sends SendAcfSensorDataFlag(true) as an OkHttp request tag keyed by its
     * class, where code that sees the Request can read it; passing another instance overrides it.
     */
    @Deprecated(message = "Use suspend function instead.")
    @POST("/users/{billingId}/paymentmethods/v3/creditCard")
    fun addCreditCard(
            @Path("billingId") billingId: String?,
            @Body creditCard: AddCreditCardRequest?,
            @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Call<PaymentCard>

    @POST("/users/{billingId}/paymentmethods/v3/creditCard")
    suspend fun addCreditCardAsync(
            @Path("billingId") billingId: String?,
            @Body addCreditCardRequest: AddCreditCardRequest?,
            @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ) : Response<PaymentCard>
}
