package com.telneto.bread.feature__subscriptions.screens.management

import com.telneto.bread.common.utils.SingleLiveEvent

/**
 * A dismissible notification banner: shown while [isVisible]; dismissing it marks [wasDismissed]
 * and signals [dismissEvent] to the screen that hides it.
 */
class BannerNotification(var isVisible: Boolean = true) {
    var wasDismissed = false
    val dismissEvent = SingleLiveEvent<Unit>()
}
