/*
 * Injectable holder for a DaoProvider together with the combo v2 item and side item persisters; no
 * methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class ComboV2ComponentPersister @Inject constructor(val comboV2ComponentDao: DaoProvider,
                                                    val comboV2ItemPersister: ComboV2ItemPersister,
                                                    val sideItemPersister: SideItemPersister)
