/*
 * Holds schedule and stockout data; clear() drops both at once.
 */
package com.telneto.bread.common.models

class ScheduleAndStockout {
    var schedules: Schedules? = null
    var stockouts: Stockouts? = null

    fun clear() {
        schedules = null
        stockouts = null
    }
}
