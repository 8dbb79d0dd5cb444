/*
 * Injectable holder for a DaoProvider and a ComboV2ComponentPersister; no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class ComboV2Persister @Inject constructor(val comboV2Dao: DaoProvider,
                                           val comboV2ComponentPersister: ComboV2ComponentPersister)
