package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.PaymentSummary
import retrofit2.Response

/**
 * Pays for the current cart through the order service, using the payment
 * request built for [zipCode].
 */
internal suspend fun CartRepository.payAsyncLambda(zipCode: String): Response<PaymentSummary> =
    orderService.payAsync(
        cartModel.cart?.cartId ?: "",
        buildPaymentRequest(zipCode),
        globalConfigModel.isZipCodeRePromptEnabled(),
        cartModel.syncing,
    )
