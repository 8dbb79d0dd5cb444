/*
 * Suspends while passing each card emitted by the activity's Braze content card helper to a
 * BrazeNotificationCollector built with the notifications flag and the activity.
 */
package com.telneto.bread.views.orderconfirmation

import kotlinx.coroutines.CoroutineScope

/** Collects the Braze notification content cards for [OrderStatusActivity]. */
class OrderStatusNotificationCollector(
    private val activity: OrderStatusActivity,
    private val appNotificationsEnabled: Boolean,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // collect suspends for as long as the source keeps emitting, so invoke does not return
        // until collection ends or the calling coroutine is cancelled.
        activity.brazeNotificationContentCardHelper.cards.collect(
            BrazeNotificationCollector(
                appNotificationsEnabled,
                activity
            )
        )
    }
}
