/*
 * Injectable holder for a DaoProvider and a DayOffsetPersister; it declares no methods of its own.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class QuantityRuleSetPersister @Inject constructor(val quantityRuleSetDao: DaoProvider,
                                                   val dayOffsetPersister: DayOffsetPersister)
