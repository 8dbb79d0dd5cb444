/*
 * Injectable holder for the minLeadTimeDao DaoProvider; it declares no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class MinLeadTimePersister @Inject constructor(val minLeadTimeDao: DaoProvider)
