package models

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.order.OrderScheduleRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Loads a café's schedules and stockouts (through [OrderScheduleRepository]) off the main thread
 * for the Java screens, and hands the result or the failure to a [Callback] on the main thread.
 */
class ScheduleAndStockoutRepository @Inject constructor(private val orderScheduleRepository: OrderScheduleRepository) {

    interface Callback {
        fun onException(e: TelnetoException)
        fun onScheduleLoaded(schedule: ScheduleAndStockout)
    }

    fun loadSchedule(cafeId: Long?, orderType: OrderType?, refresh: Boolean, callback: Callback) =
        loadSchedule(cafeId, "", refresh, callback)

    /** The same load, asking for the stock of the order's fulfilment date (as CartModel.fulfillmentDate gives it; null: none). */
    fun loadSchedule(cafeId: Long?, fulfillmentDate: String?, refresh: Boolean, callback: Callback) {
        val handler = MainLoopHandler()
        Thread {
            try {
                val schedule = runBlocking {
                    orderScheduleRepository.fetchSchedulesAndStockouts(cafeId ?: 0L, fulfillmentDate ?: "", refresh)
                }
                handler.post { callback.onScheduleLoaded(schedule) }
            } catch (e: Exception) {
                handler.post { callback.onException(e as? TelnetoException ?: TelnetoException()) }
            }
        }.start()
    }
}
