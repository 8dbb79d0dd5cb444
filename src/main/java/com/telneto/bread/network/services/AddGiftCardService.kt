/*
 * Posts a gift card for a billing id and returns the resulting PaymentCard; only a Call form
 * exists, and its default tag carries the same sensor-data flag as the credit card service.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import com.telneto.bread.common.models.NewGiftCard
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.network.utils.RequestTagKeys
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

@Keep
interface AddGiftCardService {

    @POST("/users/{billingId}/paymentmethods/giftCard")
    fun addGiftCard(
        @Path("billingId") billingId: String?,
        @Body giftCard: NewGiftCard?,
        @Tag acfFlag: RequestTagKeys.SendAcfSensorDataFlag = RequestTagKeys.SendAcfSensorDataFlag(true)
    ): Call<PaymentCard>
}
