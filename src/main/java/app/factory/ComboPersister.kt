/*
 * Injectable holder for a combo DaoProvider plus the category, sides and category-placard
 * persisters; it has no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class ComboPersister @Inject constructor(val comboDao: DaoProvider,
                                         val categoryPersister: CategoryPersister,
                                         val sidesPersister: SidesPersister,
                                         val categoryPlacardPersister: CategoryPlacardPersister)
