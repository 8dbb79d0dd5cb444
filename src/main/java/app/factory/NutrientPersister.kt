/*
 * Saves a side item's nutrients by linking each one to the given side item, stamping it with the
 * given cafe id, and then creating it through the DAO provider.
 */
package app.factory

import app.data.dao.DaoProvider
import com.telneto.bread.common.models.Nutrient
import com.telneto.bread.common.models.SideItem
import javax.inject.Inject

class NutrientPersister @Inject constructor(
    val nutritionDao: DaoProvider
) {

    fun saveNutrients(nutrients : Collection<Nutrient>, parentSideItem : SideItem, cafeId : Long) {

        // An empty collection writes nothing.
        for (nutrient in nutrients) {
            nutrient.parentSideItem = parentSideItem
            nutrient.cafeId = cafeId
            nutritionDao.get().create(nutrient)
            nutritionDao.get().setObjectCache(true)
        }

    }
}
