package com.telneto.bread.features.home

import cf.PendingOrderAnalytics
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import rf.PendingOrderStore

internal class CurbsideOrDeepLinkAction(private val model: HomeViewModel) : () -> Unit {
    override fun invoke() {
        if (model.pendingOrder != null) {
            model.pendingOrder?.let { pastOrder ->
                model.pendingOrder?.takeIf {
                    // Both flags must be true. allowUserInitiatedNotify is cleared inside this
                    // block, so a second tap skips it.
                    it.isCurbsidePickUp && it.allowUserInitiatedNotify
                }?.let {
                    model.pendingOrderAnalytics.analytics.trackAction(
                        "I am Here Button Click",
                        PendingOrderAnalytics.CurbsideType.HOME.contextData
                    )
                    pastOrder.allowUserInitiatedNotify = false
                    // With no parking spots, the notice is sent at once and the order is marked
                    // notified. With spots, only the flag is cleared.
                    if (!pastOrder.hasParkingSpots) {
                        PendingOrderStore.sendCurbsideNotice(PendingOrderStore(), pastOrder, false)
                        pastOrder.notified = true
                    }
                }

                // The order is saved even when the curbside block was skipped, replacing any
                // stored entry with the same id.
                val orderStore = PendingOrderStore()
                val orders = orderStore.getOrders()
                orders[pastOrder.id] = pastOrder
                orderStore.saveOrders(orders)
                model.navigationEvent.post(
                    NavigationData(
                        OrderStatusActivity::class.java,
                        data = mutableMapOf(
                            "LAUNCHING_FROM_HOME_SCREEN" to true
                        )
                    )
                )
            }
        } else {
            val banner = model.homeBanner
            // Nothing happens without a banner or a deep link.
            if (banner != null && banner.hasDeepLink) {
                model.openDeepLink(model.homeBanner?.deepLinkUrl)
            }
        }
    }
}
