/*
 * Waits drawerAutoDismissMillis, then reloads the cart and records the drawer dismissal with its
 * order type and cafe id.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.getDisplayName
import kotlinx.coroutines.delay

internal suspend fun CartViewModel.notifyDelayedOrderType() {
    delay(drawerAutoDismissMillis)
    reloadCart()
    cartAnalytics.trackGuestLocationDrawerDismiss(getDisplayName(cartModel.orderType), cartModel.cafeId.toString(), true)
}
