/*
 * Injectable holder for a DaoProvider and a SelfServiceSwapDestinationPersister; it declares no
 * methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class SelfServiceSwapPersister @Inject constructor(val selfServiceSwapDao: DaoProvider,
                                                   val selfServiceSwapDestinationPersister: SelfServiceSwapDestinationPersister)
