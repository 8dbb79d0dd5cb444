/*
 * Holds one grid category's ids, name, optional description and style, its key and its items,
 * which are a var and can be replaced after construction.
 */
package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.common.models.MenuMerchCard
import com.telneto.bread.common.models.category.MealDataStyle

data class ProductGridCategory(
    val id: Long = 1,
    val comboId: Long = 1,
    val name: String,
    val description: String?,
    val subCategoryId: Long? = null,
    var items: List<Any>,
    val key: String,
    val style: MealDataStyle? = null,
    val merchCardData: MenuMerchCard? = null
)
