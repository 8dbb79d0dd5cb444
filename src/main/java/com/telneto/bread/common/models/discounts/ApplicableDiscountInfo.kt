/*
 * Pairs a required discount code with an optional type, compared by value.
 */
package com.telneto.bread.common.models.discounts

data class ApplicableDiscountInfo(
    val type: String?,
    val discountCode: String)
