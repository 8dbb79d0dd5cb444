/*
 * Carries a customer's subscription request for a cafe program, with billing region, amount and
 * chosen options. @Keep stops code shrinking from removing or renaming its members.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
class CustomerSubscription (
    val billingCountryDivision: String,
    val billingPostalCode: String,
    val cafeId: Long,
    val customerId: Long,
    val customerFirstName: String?,
    val programId: Long,
    val subscriptionAmount: BigDecimal,
    val referredByCode: String?,
    val activeProgramOptionId: Int,
    val paymentChoiceIsDeferred: Boolean = false,
    val activeProgramTermOptionId: Long?,
    val giftCardPaymentEnabled: Boolean = false
) {
    /**
     * These are not constructor parameters, so every instance gets the same clientType and
     * destination.
     */
    val clientType = com.telneto.bread.common.models.ClientType.MOBILE_ANDROID
    val destination = com.telneto.bread.common.models.OrderType.RPU
}
