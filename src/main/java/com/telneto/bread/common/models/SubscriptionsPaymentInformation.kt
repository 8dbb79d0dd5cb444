/*
 * Carries gift cards for payment, empty when none are supplied.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
data class SubscriptionsPaymentInformation(
    val giftCards: List<GiftCardData> = emptyList()
)
