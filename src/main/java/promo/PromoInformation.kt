/*
 * Holds a promo's tag, code, BigDecimal discount and optional term option id.
 */
package promo

import java.math.BigDecimal

data class PromoInformation(
    val promoTag: String,
    val promoDiscount: BigDecimal,
    val promoCode: String,
    val promoTermOptionId: Long?
)
