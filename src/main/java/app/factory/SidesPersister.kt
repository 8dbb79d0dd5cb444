/*
 * Injectable holder for a DaoProvider and a SideItemPersister; it declares no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class SidesPersister @Inject constructor(val sidesDao: DaoProvider,
                                         val sideItemPersister: SideItemPersister)
