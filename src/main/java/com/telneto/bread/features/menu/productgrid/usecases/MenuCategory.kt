/*
 * Describes one menu category by id, name, optional combo id and category type.
 */
package com.telneto.bread.features.menu.productgrid.usecases

data class MenuCategory(
    val categoryId: Long,
    val name: String,
    val comboId: Long?,
    val type: CategoryType,
)
