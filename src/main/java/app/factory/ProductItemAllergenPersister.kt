/*
 * Writes the allergen info rows attached to a ProductItemAllergens record. The outer class only
 * carries the DAO and the nested persister, whose persistAllergenInfo creates the rows.
 */
package app.factory

import app.data.dao.DaoProvider
import com.telneto.bread.common.models.ProductItemAllergens
import javax.inject.Inject

class ProductItemAllergenPersister @Inject constructor(
    val productItemAllergenDao: DaoProvider,
    val productItemAllergenInfoPersister: ProductItemAllergenInfoPersister) {

    class ProductItemAllergenInfoPersister @Inject constructor(val productItemAllergenInfoDao: DaoProvider) {
        /**
         * Every row is linked to productItemAllergens and copies its cafeId before create, so the
         * parent's cafeId must be assigned first. An empty list creates nothing.
         */
        fun persistAllergenInfo(allergenInfoList: ArrayList<ProductItemAllergens.AllergenInfo>, productItemAllergens: ProductItemAllergens) {
            for (allergenInfo in allergenInfoList) {
                allergenInfo.parentProductItemAllergens = productItemAllergens
                allergenInfo.cafeId = productItemAllergens.cafeId
                productItemAllergenInfoDao.get().create(allergenInfo)
                productItemAllergenInfoDao.get().setObjectCache(true)
            }
        }
    }
}
