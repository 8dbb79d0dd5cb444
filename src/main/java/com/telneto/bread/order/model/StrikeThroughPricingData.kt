/*
 * Flags a discount, with optional discounted and original prices defaulting to null.
 */
package com.telneto.bread.order.model

import java.math.BigDecimal

data class StrikeThroughPricingData(
    val isPriceDiscounted: Boolean,
    val discountedPrice: BigDecimal? = null,
    val originalPrice: BigDecimal? = null,
)
