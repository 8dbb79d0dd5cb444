/*
 * Holds nullable menu settings: a category id, then for am and pm each a sort, highlights and
 * image key.
 */
package com.telneto.bread.common.models

data class NewMenuNavigation(
    val whatsNewCategoryId: Long?,
    val amCategorySort: List<Int>?,
    val amHighlightedCategories: List<Int>?,
    val amHighlightedImageKey: String?,
    val pmCategorySort: List<Int>?,
    val pmHighlightedCategories: List<Int>?,
    val pmHighlightedImageKey: String?,
)
