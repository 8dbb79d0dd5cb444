/*
 * Invoking this function object bound to a HomeViewModel sends a navigation event for the
 * notifications screen, then records an analytics action.
 */
package com.telneto.bread.features.home

import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.views.notifications.NotificationsActivity

class CartViewModel2(private val receiver: HomeViewModel) : () -> Unit {
    // Opens the notifications inbox and tracks the tap.
    override operator fun invoke() {
        val data = NavigationData(NotificationsActivity::class.java)
        receiver.navigationEvent.send(data)
        receiver.analytics().trackAction("Home Screen Inbox Icon Tap")
    }
}
