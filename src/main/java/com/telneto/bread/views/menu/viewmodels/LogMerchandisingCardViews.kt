/*
 * Reports a view of the current promo card to analytics and then shows that card as the menu
 * banner.
 */
package com.telneto.bread.views.menu.viewmodels

import android.text.TextUtils
import com.telneto.bread.views.menu.helpers.MenuHelper
import kotlinx.coroutines.CoroutineScope

class LogMerchandisingCardViews(private val viewModel: MenuCategoryViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // When no promo card is set, nothing is tracked and the banner is left unchanged.
        MenuHelper.currentPromoCard?.let {
            val cardAnalytics = viewModel.menuMerchandisingCardAnalytics
            // With a single id, the joined list is just that id, for example "abc" becomes "abc".
            val cards = listOf(it.messageId)
            val properties = mapOf(
                "cd.appContentCardsSource" to "Braze",
                "cd.appContentCardsList" to TextUtils.join(",", cards)
            )
            cardAnalytics.analytics.trackEvent("Menu Merch Card Views", properties)
            // The banner is set only after the view event has been tracked.
            viewModel.menuHolder.getState().banner.value = it
        }
    }
}
