/*
 * Loads placards for a sub-category, a curated category or a plain category from the menu
 * repository in a RoboAsyncTask and returns them as a new ArrayList of DisplayCategory.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.order.OrderMenuRepository
import javax.inject.Inject

class SubCategoriesFetchTask @JvmOverloads constructor(
        private var menuItemType: Int = 0, private var categoryId: Long = 0, private var subCategoryId: Long = 0) : RoboAsyncTask<ArrayList<DisplayCategory>>() {

    @Inject
    lateinit var menuModel: OrderMenuRepository

    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    override fun call(): ArrayList<DisplayCategory> {
        // menuItemType is an index into MenuItemType.values(), so a value outside its range throws
        // ArrayIndexOutOfBoundsException when call runs.
        val type = MenuItemType.values()[menuItemType]
        // A non-zero subCategoryId takes priority over the type; otherwise CURATED selects curated
        // placards and any other type selects the plain category placards. With the defaults (0,
        // 0, 0), the type at index 0 and category 0 are used.
        val subCategories = when {
            subCategoryId != 0L -> {
                menuModel.findSubCategoryPlacards(categoryId, subCategoryId)
            }
            type == MenuItemType.CURATED ->
                menuModel.findCuratedPlacards(categoryId)
            else -> menuModel.findCategoryPlacards(categoryId)
        }
        // Copying into a new ArrayList gives the declared return type whatever collection the
        // repository returns.
        return ArrayList(subCategories)
    }

}
