/*
 * Injectable holder for a DaoProvider and a ProductItemPersister; it declares no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class ProductPersister @Inject constructor(val productDao: DaoProvider,
                                           val productItemPersister: ProductItemPersister)
