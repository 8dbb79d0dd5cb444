package com.telneto.bread.order

import com.telneto.bread.common.models.ItemQuantityRulesData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.Slot
import com.telneto.bread.network.models.CurrentMenuVersion
import com.telneto.bread.network.models.CurrentMenuVersionHelper
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.GlobalConfigModel
import coil.util.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.joda.time.LocalTime
import javax.inject.Inject

// Caches schedules and stockouts; they are refetched when stale, when the cafe changes or when a refresh is forced.
class OrderScheduleRepository @Inject constructor(
    private val menuService: MenuService,
    private val currentMenuVersionHelper: CurrentMenuVersionHelper,
    private val globalConfigModel: GlobalConfigModel
) {

    var lastSchedulesTime: LocalTime? = null
    private var lastStockoutsTime: LocalTime? = null
    var lastFulfillmentDate: Long = 0
        private set
    private var lastFulfillmentDay: String? = null
    val scheduleAndStockout = ScheduleAndStockout()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val channel = "mobile"

    /** The fulfilment slot the guest chose last; null until one is chosen. */
    var selectedSlot: Slot? = null
        private set

    /** The ordering mode (order type) chosen with the slot. */
    var orderingMode: OrderType? = null
        private set

    /** Whether the order is being taken over an audio call. */
    var isAudioOrder: Boolean = false
        private set

    fun saveOrderingMode(orderType: OrderType) {
        orderingMode = orderType
    }

    fun selectSlot(slot: Slot) {
        selectedSlot = slot
    }

    fun setIsAudioOrder(isAudio: Boolean) {
        isAudioOrder = isAudio
    }

    suspend fun fetchSchedulesAndStockouts(
        cafeId: Long,
        fulfillmentDate : String,
        shouldRefresh : Boolean
    ): ScheduleAndStockout {

        // This field holds the last cafe id. A different cafe or fulfilment date resets the schedule
        // time, cached data and quantity rules, and the null rules then force a stockouts refetch below.
        if (lastFulfillmentDate != cafeId || lastFulfillmentDay != fulfillmentDate) {
            lastFulfillmentDate = cafeId
            lastFulfillmentDay = fulfillmentDate
            lastSchedulesTime = null
            scheduleAndStockout.clear()
            ItemQuantityRulesData.itemsQuantityRules = null
        }

        // The cache is returned only when both k_2.L checks fail, rules and schedules are present,
        // and no refresh is forced.
        if(
            !k_2.L(lastStockoutsTime, 10)
            && ItemQuantityRulesData.itemsQuantityRules != null
            && !k_2.L(lastSchedulesTime, 10)
            && scheduleAndStockout.schedules != null
            && !shouldRefresh
        ){
            return scheduleAndStockout
        }



        if(
            k_2.L(lastStockoutsTime, 10)
            || ItemQuantityRulesData.itemsQuantityRules == null
            ||  shouldRefresh

        ){
            // Stockouts and quantity rules come from one response. A null body stores null for
            // both, so the next call refetches even though the time is updated.
            menuService
                .getItemsAvailable(cafeId,channel, fulfillmentDate)
                .body()
                .apply {
                    scheduleAndStockout.stockouts = this?.stockout
                    ItemQuantityRulesData.itemsQuantityRules = this
                    lastStockoutsTime = LocalTime.now()
                }
        }

        // shouldRefresh does not force schedules; only the k_2.L check or missing schedules does.
        if (
            k_2.L(lastSchedulesTime, 10)
            || scheduleAndStockout.schedules == null
        ) {

            (if (
                CurrentMenuVersion.schedulesVersion != null
                && globalConfigModel.isFutureOrdersEnabled()
            ) {
                    // The versioned request is used only when a schedules version is known and
                    // future orders are enabled.
                    menuService.getSchedulesSuspend(
                        cafeId,
                        CurrentMenuVersion.schedulesVersion,
                        currentMenuVersionHelper.getCacheVersion
                    )
                } else {
                    menuService.getSchedulesSuspend(cafeId, currentMenuVersionHelper.getCacheVersion)
            })
                .body()
                .apply {
                    // A null body leaves schedules null, which triggers a refetch on the next
                    // call.
                    scheduleAndStockout.schedules = this
                    lastSchedulesTime = LocalTime.now()
                }

        }

        return scheduleAndStockout

    }
}
