/*
 * Handles a home card's call-to-action tap: a product card logs the CTA click and then starts an
 * order, an advertisement card goes to onHomeCardClicked, and any other or null card is ignored.
 */
package com.telneto.bread.features.home

import com.telneto.bread.common.models.home.HomeCard

class CardCtaTapReference(private val receiver: Any?) : Function1<HomeCard?, kotlin.Unit> {
    override fun invoke(card: HomeCard?) {
        val homeViewModel = this.receiver as HomeViewModel
        when (card?.cardType) {
            HomeCard.Type.PRODUCT -> {
                homeViewModel.homeScreenAnalytics.trackHomescreenItemClick("Redesign Content Cards - Start an Order CTA")
                homeViewModel.onStartOrderClicked()
            }
            HomeCard.Type.ADVERTISEMENT -> homeViewModel.onHomeCardClicked(card)
            else -> Unit
        }
    }
}
