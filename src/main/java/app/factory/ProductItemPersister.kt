/*
 * Injectable holder for a product item DaoProvider and a ProductItemAllergenPersister; it declares
 * no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class ProductItemPersister @Inject constructor(val productItemDao: DaoProvider,
                                               val productItemAllergenPersister: ProductItemAllergenPersister)
