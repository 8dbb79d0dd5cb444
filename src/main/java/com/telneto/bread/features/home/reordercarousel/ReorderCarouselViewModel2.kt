/*
 * Turns a list of past orders into at most five carousel cards and publishes them through a
 * Compose state. The constructor takes the analytics tracker from the app component, wraps it in
 * HomeScreenAnalytics and sets viewState to the default loading state. updatePastOrders then sorts
 * the orders, keeps recent ones that have an id, and builds each card's header, address and item
 * list. It then replaces the state, sending a view event when there is at least one card.
 */
package com.telneto.bread.features.home.reordercarousel

import analytics2.AnalyticsTracker
import analytics.HomeScreenAnalytics
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.models.PastOrderCard
import com.telneto.bread.common.models.mappedOrderType
import com.telneto.bread.common.utils.PriceFormatter
import app.di2.DaggerAppComponent
import java.text.DecimalFormat
import javax.inject.Inject
import org.joda.time.DateTime

class ReorderCarouselViewModel2 {
    val dateFormatter = DateFormatter()
    val orderFormatter = PriceFormatter()

    @Inject
    lateinit var homeScreenAnalytics: HomeScreenAnalytics

    val viewState: MutableState<ReorderCarouselViewState>

    init {
        // Field injection done by hand from the app component
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        val analyticsTracker = appComponent.analyticsTrackerProvider.get() as AnalyticsTracker
        val analytics = HomeScreenAnalytics(analyticsTracker)
        // Throws if the analytics object is null, so homeScreenAnalytics is set only to a non-null
        // value.
        dagger.internal.Preconditions.checkNotNullFromProvides(analytics)
        homeScreenAnalytics = analytics
        viewState = mutableStateOf(ReorderCarouselViewState())
    }

    fun updatePastOrders(pastOrders: List<PastOrder>, cafes: List<Cafe>) {
        // The comparator fixes the order before take(5), so it decides which five qualifying
        // orders become cards.
        val allOrders = pastOrders.sortedWith(PastOrderDateComparator())
        val filteredOrders = allOrders
            .filter {
                // The cutoff, now minus three months, is computed again for each order; orders
                // without dates or a fulfillment date fail the == true check and are dropped.
                val cadenceDate = DateTime().minusMonths(3)
                it.dates?.getOrderFulfill()?.isAfter(cadenceDate) == true && it.orderId != null
            }
            .take(5)

        // Writes a 1-based position onto each PastOrder object itself, so the caller's orders
        // change too; for example, the third card's order gets index 3.
        val pastOrderList = filteredOrders.mapIndexed { index, order ->
            order.index = index + 1
            val formattedDateAndItems = dateFormatter.getFormattedPastOrderDateForReorder(order.dates?.getOrderFulfill())
            // Uses the delivery line if it is present and non-empty, otherwise the first cafe's
            // name; if both are missing, orderInfo becomes an empty string.
            val address = order.delivery?.address1?.takeIf { it.isNotEmpty() } ?: order.cafes?.firstOrNull()?.name
            val totalPrice = order.summary?.totalPrice
            // Exactly one item selects the singular header, and zero, several or missing items
            // select the plural one; a total of 12.5 is passed as "12.50", and a null total as an
            // empty string.
            val addressHeader = StringResource(
                if (order.items?.size == 1) {
                    R.string.past_order_header_one_item
                } else {
                    R.string.past_order_header_multiple_items
                },
                formattedDateAndItems.uppercase(),
                order.items?.size.toString(),
                if (totalPrice != null) DecimalFormat("#0.00").format(totalPrice) else ""
            )

            PastOrderCard(
                orderId = order.orderId.orEmpty(),
                header = addressHeader,
                orderType = order.mappedOrderType(cafes),
                orderInfo = address.orEmpty(),
                listOfItems = order.items?.joinToString(", ") { it.name }.orEmpty()
            )
        }

        // isLoading always ends false, and the placeholder card is replaced even when the list is
        // empty; the event fires only for a non-empty list and reports its size, e.g. "3".
        viewState.value = viewState.value.copy(
            pastOrders = if (pastOrderList.isNotEmpty()) {
                homeScreenAnalytics.analyticsTracker.sendEvent(
                    "Reorder Carousel View",
                    mapOf("cd.appReorderList" to pastOrderList.size.toString())
                )
                pastOrderList
            } else {
                emptyList()
            },
            isLoading = false
        )
    }
}
