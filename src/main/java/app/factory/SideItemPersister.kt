/*
 * Saves each side item under its Sides parent, then its nutrients and allergen groups, so child
 * records are created only after the side item they reference.
 */
package app.factory

import app.data.dao.DaoProvider
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.models.Sides
import javax.inject.Inject

class SideItemPersister @Inject constructor(val sideItemDao: DaoProvider,
                                            val nutrientPersister: NutrientPersister,
                                            val sideItemAllergensPersister: SideItemAllergensPersister) {

    fun persistSideItems(sideItems: List<SideItem>, sides: Sides, cafeId: Long) {
        for (sideItem in sideItems) {
            sideItem.apply {
                parentSides = sides
                // The cafeId comes from the argument rather than from sides, and the same value
                // goes to the nutrients and, through the side item, to its allergen groups.
                this.cafeId = cafeId
            }
            sideItemDao.get().create(sideItem)
            sideItemDao.get().setObjectCache(true)

            sideItem.nutrients.apply {
                nutrientPersister.saveNutrients(this, sideItem, cafeId)
            }

            // SideItemAllergensPersister reads the cafeId from sideItem, which was assigned above,
            // so this loop must stay after that assignment.
            for (sideItemAllergens in sideItem.allergens) {
                sideItemAllergensPersister.persistSideItemAllergens(sideItemAllergens, sideItem)
            }
        }
    }
}
