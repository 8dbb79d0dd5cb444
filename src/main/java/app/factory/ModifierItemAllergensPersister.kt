/*
 * Stores allergen info rows for a modifier item's allergens. The nested persister links each entry
 * to its parent record, copies the parent's cafe id onto it, and then creates it through the
 * injected DAO provider.
 */
package app.factory

import app.data.dao.DaoProvider
import com.telneto.bread.common.models.ModifierItemAllergens
import java.util.ArrayList
import javax.inject.Inject

class ModifierItemAllergensPersister @Inject constructor(
    val modifierItemAllergenDao: DaoProvider,
    val modifierItemAllergenInfoPersister: AllergenInfoPersister
) {

    class AllergenInfoPersister @Inject constructor(
        val modifierItemAllergenInfoDao: DaoProvider
    ) {
        fun saveAllergenInfo(allergenInfoList : ArrayList<ModifierItemAllergens.AllergenInfo>, modifierItemAllergens : ModifierItemAllergens) {

            for (allergenInfo in allergenInfoList) {
                // The parent link and cafe id are set before create, so the stored row already
                // carries both.
                allergenInfo.parentModifierItemAllergens = modifierItemAllergens
                allergenInfo.cafeId = modifierItemAllergens.cafeId
                modifierItemAllergenInfoDao.get().create(allergenInfo)
                modifierItemAllergenInfoDao.get().setObjectCache(true)
            }
        }

    }
}
