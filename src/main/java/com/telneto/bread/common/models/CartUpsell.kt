/*
 * Holds the optional copy, image key and program option id for a cart upsell offer.
 */
package com.telneto.bread.common.models

data class CartUpsell(
    val ctaText: String?,
    val description: String?,
    val header: String?,
    val imageKey: String?,
    val successMessage: String?,
    val successTitle: String?,
    val programOptionId: Int?,
)
