/*
 * Looks up a cafe's stored large-order minimum lead time and exposes its DAO provider and
 * persister, which other code uses to delete and create rows.
 */
package com.telneto.bread.network.repositories

import com.telneto.bread.common.models.CafeLargeOrderMinLeadTime
import app.data.dao.DaoProvider
import logging.Logger
import app.factory.MinLeadTimePersister
import java.sql.SQLException
import javax.inject.Inject

class CafeLeadTimeStore @Inject constructor(
        val cafeMinLeadTimeDao: DaoProvider,
        val persisterMin: MinLeadTimePersister
) {
    fun findLeadTimeForCafe(cafeId: Long): CafeLargeOrderMinLeadTime? {
        return try {
            cafeMinLeadTimeDao.get().queryBuilder().where()
                    .eq("cafeId", cafeId)
                    .queryForFirst() as CafeLargeOrderMinLeadTime?
        } catch (e: SQLException) {
            // A query failure is logged and reported as null, just as if no row was found.
            Logger.e("Error finding lead time for current cafe %s", e)
            null
        }
    }
}
