/*
 * Writes the allergen info rows that belong to a default item's allergen content. The outer class
 * only carries its DAO and the nested persister, and persistAllergenInfo in the nested class does
 * the writing.
 */
package app.factory

import app.data.dao.DaoProvider
import com.telneto.bread.common.models.OptSetDefaultItem
import javax.inject.Inject

class DefaultItemAllergenContentPersister @Inject constructor(val defaultItemAllergenContentDao: DaoProvider,
                                                              val defaultItemAllergenInfoPersister: DefaultItemAllergenInfoPersister) {

    class DefaultItemAllergenInfoPersister @Inject constructor(val defaultItemAllergenInfoDao: DaoProvider) {
        /**
         * Each AllergenInfo is pointed at the given content and takes its cafeId before create, so
         * that cafeId must already be set on the content to reach the rows. Rows are written in
         * list order, and an empty list writes nothing.
         */
        fun persistAllergenInfo(allergenInfoList: ArrayList<OptSetDefaultItem.DefaultItemAllergenContent.AllergenInfo>,
                                defaultItemAllergenContent: OptSetDefaultItem.DefaultItemAllergenContent) {
            for (allergenInfo in allergenInfoList) {
                allergenInfo.parentDefaultItemAllergenContent = defaultItemAllergenContent
                allergenInfo.cafeId = defaultItemAllergenContent.cafeId
                defaultItemAllergenInfoDao.get().create(allergenInfo)
                defaultItemAllergenInfoDao.get().setObjectCache(true)
            }
        }
    }
}
