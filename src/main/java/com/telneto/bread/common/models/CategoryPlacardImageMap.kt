/*
 * Pairs a category id with an image key; either may be null.
 */
package com.telneto.bread.common.models

data class CategoryPlacardImageMap(
    val categoryId: String?,
    val imageKey: String?,
)
