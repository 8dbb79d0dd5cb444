/*
 * Holds a subscription price quote (amounts, tax, renewal and payment dates, promo-code outcome
 * and program identifiers) and reports whether the quote costs nothing.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class CalculatePriceResponse(
    val discountAmount: BigDecimal,
    val discountedUntilDate: String,
    val nextRenewalDate: String,
    val nextRenewalAmount: BigDecimal,
    val tax: SubscriptionTaxInfo,
    val total: BigDecimal,
    val validPromo: Boolean,
    val programSubscriptionPrice: BigDecimal,
    val mappedPromoCode: String?,
    val subtotal: BigDecimal,
    val promoDescription: String,
    val totalExcludingTax: BigDecimal,
    val tncKey: String,
    val scope: SubscriptionScope,
    val nextFullPaymentDate: String,
    val nextPaymentDate: String,
    val nextPaymentAmount: BigDecimal?,
    val invalidPromoReasonCode: String?,
    val promoEligibility: String?,
    val promoErrorCode: String?,
    val programId: Int?,
    val programOptionId: Int?,
    val programTermOptionId: Int?,
    val promoCTA: SubscriptionCallToAction?,
    val paymentChoiceIsDeferrable: Boolean?
) {
    /**
     * A quote is free only with both a non-empty discountedUntilDate and a zero total: a total of
     * 0 with an empty date returns false.
     */
    fun isFree(): Boolean {
        // compareTo ignores scale, so a total of 0.00 counts as zero.
        return discountedUntilDate.isNotEmpty() && total.compareTo(BigDecimal.ZERO) == 0
    }
}
