/*
 * Injectable holder pairing a DaoProvider with a SubCategoryPersister; it declares no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class CategoryPersister @Inject constructor(val categoryDao: DaoProvider,
                                            val subCategoryPersister: SubCategoryPersister)
