/*
 * Holds a redirect target's category id, name and combo id, each nullable.
 */
package com.telneto.bread.features.menu.productgrid

data class RedirectCategory(
    val categoryId: Long?,
    val name: String?,
    val comboId: Long?
)
