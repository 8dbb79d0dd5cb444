/*
 * Stores one SideItemAllergens record for a side item, then its allergen info rows.
 * persistSideItemAllergens links the record to the side item, copies the item's cafeId and creates
 * the record. It then passes each of the record's three info lists to the nested persister, which
 * links every row back to the saved record and gives it the same cafeId.
 */
package app.factory

import app.data.dao.DaoProvider
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.models.SideItemAllergens
import javax.inject.Inject

class SideItemAllergensPersister @Inject constructor(val sideItemAllergenDao: DaoProvider,
                                                     val sideItemAllergensInfoPersister: SideItemAllergensInfoPersister) {

    class SideItemAllergensInfoPersister @Inject constructor(val sideItemAllergensInfoDao: DaoProvider) {
        /**
         * Rows are created in list order, each after its parent link and cafeId are set; an empty
         * list writes nothing.
         */
        fun persistAllergenInfo(allergenInfoList: ArrayList<SideItemAllergens.AllergenInfo>, sideItemAllergens: SideItemAllergens) {
            for (allergenInfo in allergenInfoList) {
                allergenInfo.parentSideItemAllergens = sideItemAllergens
                allergenInfo.cafeId = sideItemAllergens.cafeId
                sideItemAllergensInfoDao.get().create(allergenInfo)
                sideItemAllergensInfoDao.get().setObjectCache(true)
            }
        }
    }

    fun persistSideItemAllergens(sideItemAllergens: SideItemAllergens, sideItem: SideItem) {
        // The parent link and cafeId are set before create so the stored record carries them, and
        // the info rows later copy this same cafeId.
        sideItemAllergens.parentSideItem = sideItem
        sideItemAllergens.cafeId = sideItem.cafeId
        sideItemAllergenDao.get().create(sideItemAllergens)
        sideItemAllergenDao.get().setObjectCache(true)
        // The lists are written in the order contains, mayContain, allergens, each copied into a
        // new ArrayList to fit the parameter type. An info object present in two lists reaches
        // create once per list.
        sideItemAllergensInfoPersister.persistAllergenInfo(ArrayList(sideItemAllergens.contains), sideItemAllergens)
        sideItemAllergensInfoPersister.persistAllergenInfo(ArrayList(sideItemAllergens.mayContain), sideItemAllergens)
        sideItemAllergensInfoPersister.persistAllergenInfo(ArrayList(sideItemAllergens.allergens), sideItemAllergens)
    }
}
