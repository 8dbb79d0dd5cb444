/*
 * Reports a screen view for a home carousel card. It finds the card with the given key in the view
 * model's current home cards and tracks a screen named from the card's position and label.
 */
package com.telneto.bread.features.home

import analytics2.ScreenTrackingOverrides
import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.home.HomeCard

class ScreenViewReference(private val receiver: Any?) : Function1<String, kotlin.Unit> {
    override fun invoke(itemKey: String) {
        val homeViewModel = this.receiver as HomeViewModel
        // A null card list or a key that matches no card sends nothing; with duplicate keys the
        // first match wins.
        homeViewModel.homeState.state.value.homeScreenCards?.homeCards.orEmpty().withIndex().firstOrNull { (_, value) ->
            value.key == itemKey
        }?.let { indexedValue ->
            val screenName =
                if (indexedValue.value.cardType == HomeCard.Type.ADVERTISEMENT) "Unlimited_Sip_Club" else indexedValue.value.bodyText?.replace(" ", "_")
            val navigationAnalytics = homeViewModel.homeScreenAnalytics
            val className = HomeActivity::class.java.simpleName
            val index = indexedValue.index

            val prodID =
                if (indexedValue.value is HomeCard.Product) (indexedValue.value as HomeCard.Product).placardId.toString() else null
            // Index 2 with body text Iced Latte tracks 2_Iced_Latte. Advertisement cards always
            // use the fixed club name, and a null body text skips tracking.
            if (screenName != null) {
                val contextData = mutableMapOf("cd.appHomeCarouselView" to "1")
                if (prodID != null) {
                    contextData["&&.products"] = prodID.wrapWithSemicolons()
                }
                navigationAnalytics.analytics.trackScreen(className, ScreenTrackingOverrides("${index}_$screenName", contextData))
            }
        }
    }
}
