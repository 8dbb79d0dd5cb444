/*
 * Holds one gift item's optional display text, id, quantity limit, price and savings percentage,
 * with every field nullable.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

data class Gift(
    val i18nDescription: String?,
    val i18nName: String?,
    val itemId: Long?,
    val maxQuantity: Int?,
    val price: BigDecimal?,
    val savingsPercentage: BigDecimal?
)
