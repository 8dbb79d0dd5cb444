/*
 * Handles a merchandising banner tap: logs a "Menu Merch Card Tap" event with the message id p2,
 * then, if the link p1 contains the menu-category path, passes its category id to a MenuCallback
 * built with 1; other links only log.
 */
package com.telneto.bread.views.menu.views

import android.net.Uri
import com.telneto.bread.views.menu.viewmodels.MenuCallback
import com.telneto.bread.views.menu.viewmodels.MenuCategoryViewModel

class MerchandisingBannerDeeplinkReference(
    private val receiver: MenuCategoryViewModel
) : (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) {
        val analytics = receiver.analyticsHelper
        val analyticsMap = mapOf(
            "cd.appContentCardsSource" to "Braze",
            "cd.appContentCardsMessageIdentifier" to p2
        )
        analytics.analytics.sendEvent("Menu Merch Card Tap", analyticsMap)
        val uri = Uri.parse(p1)
        val callback = MenuCallback<Long>(1, receiver)
        // Category links end with the category id; a missing or malformed id falls back to 0
        if (uri.toString().contains("/push/menu/category")) {
            // For example, a link ending in /push/menu/category/42 gives 42.
            val categoryId = uri.toString().split("/").lastOrNull()?.toLongOrNull() ?: 0L
            callback.invoke(categoryId)
        }
    }
}
