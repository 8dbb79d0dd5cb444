/*
 * Creates the child and grandchild categories under a parent category. Each is given its parent
 * link and the menu's cafeId before create.
 */
package app.factory

import app.data.dao.DaoProvider
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.Menu
import javax.inject.Inject

class SubCategoryPersister @Inject constructor(val categoryDao: DaoProvider) {

    fun persistSubCategories(subCategoryList: List<Category>, parent: Category, menu: Menu, keepSortWeight: Boolean) {

        // One counter spans both levels in depth-first order. Children A and B, where A has A1 and
        // A2, get A=0, A1=1, A2=2, B=3. If keepSortWeight is false, no weight is set.
        var sortWeight = 0

        for (subCategory in subCategoryList) {
            subCategory.parentCategory = parent
            subCategory.cafeId = menu.cafeId
            if (keepSortWeight) subCategory.setSortWeight(sortWeight++)
            categoryDao.get().create(subCategory)
            categoryDao.get().setObjectCache(true)

            // Only two levels below parent are written, so children of a nested subcategory are
            // not visited here.
            for (nestedSubCategory in subCategory.subCategories) {
                nestedSubCategory.parentCategory = subCategory
                nestedSubCategory.cafeId = menu.cafeId
                if (keepSortWeight) nestedSubCategory.setSortWeight(sortWeight++)
                categoryDao.get().create(nestedSubCategory)
                categoryDao.get().setObjectCache(true)

            }
        }
    }
}
