/*
 * Describes one promotion in which every field except promoType may be null; dates stay unparsed
 * strings and the amount is a BigDecimal.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

data class Promotion(
    val walletCode: Int?,
    val promoCode: String?,
    val promoDescription: String?,
    val endDate: String?,
    val startDate: String?,
    val subscriptionAmount: BigDecimal?,
    val scope: String?,
    val promoType: PromoType,
)
