/*
 * One meal content block: optional subcategory title and description, product item IDs, and
 * styling.
 */
package com.telneto.bread.common.models.category

import androidx.annotation.Keep

@Keep
data class MealData(
    val subCategoryName: String?,
    val subCategoryDescription: String?,
    val productItemIDs: List<Long>,
    val styles: MealDataStyle
)
