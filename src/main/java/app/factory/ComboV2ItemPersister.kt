/*
 * Injectable holder for a single DaoProvider field; it declares no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class ComboV2ItemPersister @Inject constructor(val comboV2ItemDao: DaoProvider)
