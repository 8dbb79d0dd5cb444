/*
 * Optional color strings for a meal block's title parts, body text and background.
 */
package com.telneto.bread.common.models.category

import androidx.annotation.Keep

@Keep
data class MealDataStyle(
    val titleBaseTextColor: String?,
    val titleQuotationTextColor: String?,
    val bodyTextColor: String?,
    val backgroundColor: String?
)
