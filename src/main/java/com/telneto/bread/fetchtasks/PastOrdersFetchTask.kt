/*
 * Fetches a customer's past orders through PastOrderService and offers getPastOrders to trim such
 * a list. Orders fulfilled within the last three months keep only items that have an item id; then
 * every order whose items are null or empty is dropped. The list is changed in place and the same
 * list is returned.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.models.PastOrdersListCallParams
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PastOrderService
import com.telneto.bread.network.utils.TimeProvider
import javax.inject.Inject

class PastOrdersFetchTask(
        private val pastOrdersListCallParams: PastOrdersListCallParams?
) : RetrofitCallback<List<PastOrder>>() {

    @Inject
    lateinit var pastOrderService: PastOrderService

    @Inject
    lateinit var timeProvider: TimeProvider

    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    fun call() {
        execute(
                pastOrderService.getPastOrders(pastOrdersListCallParams?.customerBillingId)
        )
    }

    fun getPastOrders(pastOrders: MutableList<PastOrder>): MutableList<PastOrder> {
        for (pastOrder in pastOrders) {
            if (isPastOrderRecent(pastOrder)) {
                pastOrder.items = pastOrder.items?.filter {
                    it.hasItemId()
                }
            }
        }

        // Runs after the filtering, so a recent order whose items all lacked ids is removed as
        // well.
        pastOrders.retainAll {
            it.items?.isNotEmpty() ?: false
        }

        return pastOrders
    }

    private fun isPastOrderRecent(pastOrder: PastOrder): Boolean {
        // Orders with no dates, no fulfillment date or no convertible date count as not recent and
        // keep all their items. The cutoff is now minus three months, and after is strict: if now
        // is the 15th of a month, an order fulfilled exactly at the same time on the 15th three
        // months earlier is not recent.
        pastOrder.dates?.getOrderFulfill()?.toDate()?.let {
            return it.after(timeProvider.getNow()
                    .minusMonths(3).toDate())
        }

        return false
    }
}
