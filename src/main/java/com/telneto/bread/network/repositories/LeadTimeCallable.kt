/*
 * Replaces a cafe's stored minimum lead time with a new row built from a LeadTime. It uses the
 * store for lookup and deletion and the persister's DAO for insertion. It runs as a Callable, and
 * database errors are logged rather than thrown.
 */
package com.telneto.bread.network.repositories

import com.telneto.bread.common.models.CafeLargeOrderMinLeadTime
import com.telneto.bread.common.models.LeadTime
import logging.Logger
import java.sql.SQLException
import java.util.concurrent.Callable

class LeadTimeCallable(
        private val store: CafeLeadTimeStore,
        private val cafeId: Long,
        private val leadTime: LeadTime
) : Callable<Unit> {
    override fun call() {
        // A lead time already stored for this cafe clears this cafe's rows first
        if (store.findLeadTimeForCafe(cafeId) != null) {
            try {
                // This deletes only this cafe's rows. If it fails, the new row is still
                // inserted.
                val deleteBuilder = store.cafeMinLeadTimeDao.get().deleteBuilder()
                deleteBuilder.where().eq("cafeId", cafeId)
                deleteBuilder.delete()
            } catch (e: SQLException) {
                Logger.e("Error clearing cafeLeadTimeDao: %s", e)
            }
        }
        val dao = store.persisterMin.minLeadTimeDao
        try {
            val minLeadTime = CafeLargeOrderMinLeadTime(
                    cafeId = cafeId,
                    largeOrderTier = leadTime.largeOrderTier,
                    leadTime = leadTime.leadTime,
                    minOrderAmount = leadTime.minOrderAmount
            )
            dao.get().create(minLeadTime)
            // Object caching is switched on after each insert, on the same DAO provider.
            dao.get().setObjectCache(true)
        } catch (e: Exception) {
            Logger.e("ERROR PERSISTING! %s", e)
        }
    }
}
