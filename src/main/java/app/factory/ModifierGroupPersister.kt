/*
 * Injectable holder for a DaoProvider and a ModifierItemPersister; it declares no methods of its
 * own.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class ModifierGroupPersister @Inject constructor(val modifierGroupDao: DaoProvider,
                                                 val modifierItemPersister: ModifierItemPersister)
