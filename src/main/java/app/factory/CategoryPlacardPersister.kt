/*
 * Links placards to menu categories by creating one CategoryPlacard record for each placard id a
 * category lists. persistCategoryPlacards walks the category tree and hands each leaf to
 * storePlacardsForCategory. That method looks each id up in the supplied map, builds the link with
 * the menu's cafeId, sets the id's list position as its sort weight, and writes the link through
 * the DAO.
 */
package app.factory

import app.data.dao.DaoProvider
import logging.Logger
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.CategoryPlacard
import com.telneto.bread.common.models.Menu
import com.telneto.bread.common.models.Placard
import javax.inject.Inject

class CategoryPlacardPersister @Inject constructor(val categoryPlacardDao: DaoProvider) {
    init {
        Logger.tag(CategoryPlacardPersister::class.java.simpleName)
    }

    fun persistCategoryPlacards(categories: List<Category>, placardMap: HashMap<Long, Placard>, menu: Menu) {
        for (category in categories) {
            for (subCategory in category.subCategories) {
                // Top-level categories never reach storePlacardsForCategory. Only a subcategory
                // with no children, or each child of one that has them, gets placards, and
                // grandchildren's own children are not visited.
                if (subCategory.subCategories.isEmpty()) {
                    storePlacardsForCategory(subCategory, placardMap, menu)
                } else {
                    for (nestedSubCategory in subCategory.subCategories) {
                        storePlacardsForCategory(nestedSubCategory, placardMap, menu)
                    }
                }
            }
        }
    }

    fun storePlacardsForCategory(category: Category, placards: HashMap<Long, Placard>, menu: Menu) {
        category.placardIds?.let {
            // The sort weight is the id's index in placardIds and is taken before the lookup, so a
            // missing id leaves a gap: ids [7, 9, 4] with 9 absent give weights 0 and 2.
            for ((sortWeight, placardId) in it.withIndex()) {
                val placard = placards[placardId]
                if (placard != null) {
                    val categoryPlacard = CategoryPlacard().apply {
                        cafeId = menu.cafeId
                        this.category = category
                        this.placard = placard
                        setSortWeight(sortWeight)
                    }
                    categoryPlacardDao.get().create(categoryPlacard)
                    categoryPlacardDao.get().setObjectCache(true)
                } else {
                    // An unknown id is logged and skipped, and the remaining ids are still stored.
                    Logger.log("storeCategoryPlacards: placard id %s was not found in category %s ", placardId, category.categoryId)
                }
            }
        }
    }
}
