/*
 * Keeps pending curbside orders in SharedPreferences as one JSON map from order id to
 * CurbsideOrderStatus, and schedules notifications for them. Reads go through loadOrders and
 * writes through saveOrders, so each method edits a fresh copy that persists only when it is
 * saved. scheduleNotification marks the stored order as notified before a delayed send, and
 * findNextOrder prunes expired orders before choosing one.
 */
package com.telneto.bread.order

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.telneto.bread.common.models.OnPremiseEvent.InvocationSource
import com.telneto.bread.common.models.OnPremiseEvent.RequestSource
import com.telneto.bread.common.models.OnPremiseEvent.RequestType
import com.telneto.bread.network.fetchtasks.OrderNotificationTask
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.PushNotificationPreference
import com.telneto.bread.order.repository.CurbsideOrderStatus
import app.injection.AppGlobals
import javax.inject.Inject
import logging.Logger2
import app.analytics5.AnalyticsEventFactory

class PendingOrderStore {

    @Inject
    lateinit var globalConfig: GlobalConfigModel
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var analyticsTracker: SharedPreferencesHelper
    @Inject
    lateinit var pushPreference: PushNotificationPreference
    @Inject
    lateinit var handler: MainLoopHandler

    private val ordersKey: String = "RECENT_ORDERS_KEY_V2"

    /**
     * The fields are filled straight from the app component at construction, so no injector call
     * is needed, and each instance gets its own MainLoopHandler.
     */
    init {
        with(AppGlobals.appComponent) {
            this@PendingOrderStore.globalConfig = globalConfigModel.get()
            this@PendingOrderStore.sharedPreferences = createSharedPreferences()
            this@PendingOrderStore.analyticsTracker = createSharedPreferencesUtil()
            this@PendingOrderStore.pushPreference = createPushPreference()
            this@PendingOrderStore.handler = MainLoopHandler()
        }
    }

    fun notifyOrderUser(order: CurbsideOrderStatus) {
        scheduleNotification(order, RequestSource.USER, InvocationSource.USER, AnalyticsEventFactory.create(null, emptyMap()))
    }

    fun loadOrders(): MutableMap<String, CurbsideOrderStatus> {
        return try {
            val type = object : TypeToken<MutableMap<String, CurbsideOrderStatus>>() {}.type
            // A missing key reads as "{}" and gives an empty map; malformed JSON is logged and
            // also gives an empty map.
            Gson().fromJson(sharedPreferences.getString(ordersKey, "{}"), type)
        } catch (ex: JsonSyntaxException) {
            Logger2.d(ex)
            mutableMapOf()
        }
    }

    fun scheduleNotification(
        order: CurbsideOrderStatus,
        requestSource: RequestSource,
        invocationSource: InvocationSource,
        customData: Map<String, Any?>
    ) {
        val newCustomData = customData.toMutableMap()
        val id = order.id
        val orders = loadOrders()
        val currentOrder = orders[id]

        // An id that is missing from storage is still notified; only a stored order is marked and
        // saved.
        if (currentOrder != null) {
            currentOrder.isNotified = true
            saveOrders(orders)
        }
        // Custom data values are turned into strings when the task runs, and null becomes an empty
        // string.
        val runnable = Runnable {
            OrderNotificationTask(
                order.getPendingOrder(), RequestType.CURBSIDENOTIFICATION, requestSource, invocationSource,
                newCustomData.mapValues { it.value?.toString() ?: "" },
            ).call()
        }
        // The send runs about five seconds later on the main loop, after the notified flag has
        // already been saved.
        handler.postDelayed(runnable, 5000L)
    }

    fun findNextOrder(): CurbsideOrderStatus? {
        var orders = loadOrders()
        val filteredMap = orders.filter { order ->
            !order.value.isExpired()
        }
        // Expired orders are dropped from storage first, and the reload then reads back that
        // pruned map.
        saveOrders(filteredMap)

        orders = loadOrders()
        val orderList = orders.values.filter { order ->
            order.isWithinWindow()
        }

        // Among unexpired orders inside their window, the one with the smallest
        // fulfillmentTimeDelta wins, or null if none qualify; deltas of 300 and 120 pick the 120
        // order.
        return orderList.minByOrNull { order ->
            order.fulfillmentTimeDelta
        }
    }

    fun saveOrders(orders: Map<String, CurbsideOrderStatus>) {
        with(sharedPreferences.edit()) {
            putString(ordersKey, Gson().toJson(orders, MutableMap::class.java)).apply()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
