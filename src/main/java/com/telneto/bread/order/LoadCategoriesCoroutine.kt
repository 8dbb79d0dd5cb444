/*
 * Returns a cafe's categories from the shared in-memory menu when it belongs to that cafe;
 * otherwise it loads the menu, then reads the categories from the database.
 */
package com.telneto.bread.order

import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.Menu

class LoadCategoriesCoroutine(
    private val cafeId: Long,
    private val menuLoader: MenuLoader,
) {
    suspend operator fun invoke(): List<Category>? {
        val menu: Menu? = MenuLoader.Sandbox.cachedMenu.takeIf {
            it?.cafeId == cafeId
        }
        menu?.getCategories()?.let { list -> return list }

        menuLoader.loadMenu(cafeId, null)

        return menuLoader.menuCache.findCategoriesByCafeId(cafeId)
    }
}
